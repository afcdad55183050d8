package com.solterel.android.print.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.fixHelper;

public class SettingData {

	/**
	 * Key numbers run from 0 to 26 with no gaps.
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
		// fixfunc runs before __clinit__(); that reset then sets instance, settingData and contxt
		// to null.
		fixHelper.fixfunc(new int[]{2055, 2056, 2057, 2058, 2059, 2060, 2061, 2062, 2063});
		__clinit__();
	}

	/**
	 * Returns null until getInstance(Context) has run once. After that it returns the same
	 * instance.
	 */
	public static SettingData getInstance(){
		if( instance!=null && contxt!=null )
			return SettingData.getInstance(contxt);
		return null;
	}

	/**
	 * The context is stored only when the instance is first created. Contexts passed on later
	 * calls are ignored.
	 */
	public static SettingData getInstance(Context context){
		if( instance == null ){
			contxt = context;
			instance = new SettingData( contxt );
		}
		return instance;
	}

	/**
	 * contxt is not cleared, but getInstance() still returns null until getInstance(Context) runs
	 * again. That call then stores the new context.
	 */
	public static void clear() {
		instance= null;
		settingData= null;
	}

	public class Key_Table {
		/**
		 * type says which of defBool, defInt or defString applies to the key.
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

		public native void setDefaultString(String key, String value);
		public native void setDefaultInt(String key, int value);
		public native void setDefaultBoolean(String key, boolean value);
	}

	/**
	 * Ignores context and sets no fields. getInstance(Context) stores the context in the static
	 * field instead.
	 */
	public SettingData(Context context) {
	}

	public native boolean getSettingBoolean(int key);
	public native int getSettingInt(int key);
	public native String getSettingString(int key);
	public native void setSettingBoolean(int key, boolean value);
	public native void setSettingInt(int key, int value);
	public native void setSettingString(int key, String value);

	/**
	 * Sets the three statics to the same null they already get by default.
	 */
	static void __clinit__() //static constructor
	{
		instance = null;
		settingData = null;
		contxt = null;
	}
	public native void setDefaultSetting();

	public native void setDefaultSettingAdded();
}
