/*
 * Stores app settings in a private SharedPreferences file named "SettingData", addressed by
 * integer keys. Each KEY_ constant indexes keyTable, whose entries hold the preference name, value
 * type and default. The constructor builds that table, opens the preferences and writes defaults
 * for keys not stored yet. One instance is kept in static fields and created by
 * getInstance(Context). Getters fall back to the table default, and setters commit each change at
 * once.
 */
package com.solterel.android.print.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.fixHelper;

public class SettingData {

	/**
	 * Keys are array indexes 0 to 26 with no gaps; a new key needs a table entry in the
	 * constructor, and the table size is taken from KEY_SCAN_ADF as the last key.
	 */
	public static final int KEY_SETTINGCHECK = 0;
	public static final int KEY_SETTINGDATE = 1;
	public static final int KEY_PAPERSIZE = 2;
	public static final int KEY_SOURCESIZE = 3;
	public static final int KEY_PAPERTYPE = 4;
	public static final int KEY_PAGEORIENTATION = 5;
	public static final int KEY_DUPLEX = 6;
	public static final int KEY_PRINTQUALITY = 7;

	public static final int KEY_SCAN_PAPERSIZE = 8;
	public static final int KEY_SCAN_RESOLUTION = 9;
	public static final int KEY_SCAN_COLORDEPTH = 10;
	public static final int KEY_SCAN_BRIGHTNESS = 11;
	public static final int KEY_SCAN_CONTRAST = 12;
	public static final int KEY_SCAN_BGREMOVAL_AUTO = 13;
	public static final int KEY_SCAN_BGREMOVAL = 14;

	public static final int KEY_NETWORK_EASYSIMPLE = 15;
	public static final int KEY_NETWORK_SSID = 16;
	public static final int KEY_NETWORK_PRINTERNAME = 17;

	public static final int KEY_PAPERSIZE_LBP = 18;
	public static final int KEY_PAPERTYPE_LBP = 19;
	public static final int KEY_PRINTQUALITY_LBP = 20;

	public static final int KEY_CONNECTIP = 21;
	public static final int KEY_TIMEOUT_TIME = 22;
	public static final int KEY_PRINTER_NAME=23;
	public static final int KEY_PRINTER_IP = 24;
	public static final int KEY_PRINTER_MODEL=25;
	public static final int KEY_SCAN_ADF=26;

    static SettingData instance = null;
	Key_Table[] keyTable;
	static SharedPreferences settingData = null;
	static Context contxt = null;

	static {
		// fixfunc runs before resetStatics(); that reset then sets instance, settingData and contxt
		// to null.
		fixHelper.fixfunc(new int[]{2055, 2056, 2057, 2058, 2059, 2060, 2061, 2062, 2063});
		resetStatics();
	}

	/**
	 * Returns null until getInstance(Context) has created the instance; it never creates one
	 * itself.
	 */
	public static SettingData getInstance(){
		if( instance!=null && contxt!=null )
			return SettingData.getInstance(contxt);
		return null;
	}

	public static SettingData getInstance(Context context){
		// The context is kept only on the first call; later contexts are ignored while the
		// instance exists.
		if( instance == null ){
			contxt = context;
			instance = new SettingData( contxt );
		}
		return instance;
	}

	/**
	 * contxt stays set, but getInstance() returns null until getInstance(Context) builds a new
	 * instance.
	 */
	public static void clear() {
		instance= null;
		settingData= null;
	}

	public class Key_Table {
		/**
		 * The type picks the put method in setDefaultSettingAdded; any type other than boolean or
		 * int is stored as a string.
		 */
		static final int TYPE_BOOLEAN = 0;
		static final int TYPE_INT = 1;
		static final int TYPE_STRING = 2;
		public String key;
		public int type;
		public boolean defBool;
		public int defInt;
		public String defString;

		public Key_Table() {
		}

		public Key_Table(String key, int type) {
			this.key = key;
			this.type = type;
		}

		public Key_Table(String key, int type, boolean defBool, int defInt, String defString) {
			this.key = key;
			this.type = type;
			this.defBool = defBool;
			this.defInt = defInt;
			this.defString = defString;
		}

		public void setDefaultString(String key, String value) {
			this.key = key;
			type = TYPE_STRING;
			defString = value;
		}
		public void setDefaultInt(String key, int value) {
			this.key = key;
			type = TYPE_INT;
			defInt = value;
		}
		public void setDefaultBoolean(String key, boolean value) {
			this.key = key;
			type = TYPE_BOOLEAN;
			defBool = value;
		}
	}

	/**
	 * Builds the key table (each key's name, type and default) and opens the preferences; keys
	 * not stored there yet get their defaults. getInstance(Context) stores the context.
	 */
	public SettingData(Context context) {
		// Size is the last key plus one, 27 entries, each replaced by a setDefault call below.
		keyTable = new Key_Table[KEY_SCAN_ADF + 1];
		for (int i = 0; i < keyTable.length; i++)
			keyTable[i] = new Key_Table();
		keyTable[KEY_SETTINGCHECK].setDefaultBoolean("SettingCheck", false);
		keyTable[KEY_SETTINGDATE].setDefaultString("SettingDate", "");
		keyTable[KEY_PAPERSIZE].setDefaultInt("PaperSize", 0);
		keyTable[KEY_SOURCESIZE].setDefaultInt("SourceSize", 0);
		keyTable[KEY_PAPERTYPE].setDefaultInt("PaperType", 0);
		keyTable[KEY_PAGEORIENTATION].setDefaultInt("PageOrientation", 0);
		keyTable[KEY_DUPLEX].setDefaultInt("Duplex", 0);
		keyTable[KEY_PRINTQUALITY].setDefaultInt("PrintQuality", 0);
		keyTable[KEY_SCAN_PAPERSIZE].setDefaultInt("ScanPaperSize", 0);
		keyTable[KEY_SCAN_RESOLUTION].setDefaultInt("ScanResolution", 300);
		keyTable[KEY_SCAN_COLORDEPTH].setDefaultInt("ScanColorDepth", 0);
		keyTable[KEY_SCAN_BRIGHTNESS].setDefaultInt("ScanBrightness", 0);
		keyTable[KEY_SCAN_CONTRAST].setDefaultInt("ScanContrast", 0);
		keyTable[KEY_SCAN_BGREMOVAL_AUTO].setDefaultBoolean("ScanBgRemovalAuto", true);
		keyTable[KEY_SCAN_BGREMOVAL].setDefaultInt("ScanBgRemoval", 0);
		keyTable[KEY_NETWORK_EASYSIMPLE].setDefaultBoolean("NetworkEasySimple", true);
		keyTable[KEY_NETWORK_SSID].setDefaultString("NetworkSsid", "");
		keyTable[KEY_NETWORK_PRINTERNAME].setDefaultString("NetworkPrinterName", "");
		keyTable[KEY_PAPERSIZE_LBP].setDefaultInt("PaperSizeLbp", 0);
		keyTable[KEY_PAPERTYPE_LBP].setDefaultInt("PaperTypeLbp", 0);
		keyTable[KEY_PRINTQUALITY_LBP].setDefaultInt("PrintQualityLbp", 0);
		keyTable[KEY_CONNECTIP].setDefaultString("ConnectIp", "");
		keyTable[KEY_TIMEOUT_TIME].setDefaultInt("TimeoutTime", 30);
		keyTable[KEY_PRINTER_NAME].setDefaultString("PrinterName", "");
		keyTable[KEY_PRINTER_IP].setDefaultString("PrinterIp", "");
		keyTable[KEY_PRINTER_MODEL].setDefaultInt("PrinterModel", PaperTable.PAPERMODEL_LEO);
		keyTable[KEY_SCAN_ADF].setDefaultBoolean("ScanAdf", false);
		// The preferences must be open before setDefaultSettingAdded, which reads and writes them.
		settingData = context.getSharedPreferences("SettingData", Context.MODE_PRIVATE);
		setDefaultSettingAdded();
	}

	public boolean getSettingBoolean(int key) {
		return settingData.getBoolean(keyTable[key].key, keyTable[key].defBool);
	}
	public int getSettingInt(int key) {
		// The getter must match the stored type; SharedPreferences throws ClassCastException when,
		// for example, getSettingInt reads a string key.
		return settingData.getInt(keyTable[key].key, keyTable[key].defInt);
	}
	public String getSettingString(int key) {
		return settingData.getString(keyTable[key].key, keyTable[key].defString);
	}
	public void setSettingBoolean(int key, boolean value) {
		// commit writes synchronously before returning.
		settingData.edit().putBoolean(keyTable[key].key, value).commit();
	}
	public void setSettingInt(int key, int value) {
		settingData.edit().putInt(keyTable[key].key, value).commit();
	}
	public void setSettingString(int key, String value) {
		settingData.edit().putString(keyTable[key].key, value).commit();
	}

	static void resetStatics()
	{
		instance = null;
		settingData = null;
		contxt = null;
	}
	// Puts every key back to its default.
	public void setDefaultSetting() {
		// Clearing makes every key missing, so all defaults are written again; for example,
		// TimeoutTime returns to 30 and PrinterModel to PAPERMODEL_LEO.
		settingData.edit().clear().commit();
		setDefaultSettingAdded();
	}

	// Writes the default of every key not stored yet (keys added in a later version too).
	public void setDefaultSettingAdded() {
		SharedPreferences.Editor editor = settingData.edit();
		for (Key_Table table : keyTable) {
			// Stored values are kept and only missing names get defaults, so user changes survive
			// while new keys get values.
			if (settingData.contains(table.key))
				continue;
			if (table.type == Key_Table.TYPE_BOOLEAN)
				editor.putBoolean(table.key, table.defBool);
			else if (table.type == Key_Table.TYPE_INT)
				editor.putInt(table.key, table.defInt);
			else
				editor.putString(table.key, table.defString);
		}
		// All missing defaults are written in one commit.
		editor.commit();
	}
}
