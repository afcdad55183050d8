/*
 * Provides, per printer model, the print qualities, paper types and paper sizes that the print
 * code offers and encodes. One lazily created instance builds all five model tables in its
 * constructor. Callers pass a model value made of bit flags and get the table of the first model
 * whose bit is set, or a new empty list if none is. The derived name, command, size and offset
 * lists keep the table order, so one stored index, such as the paper size setting, picks matching
 * entries in each. clear drops the instance so the next getInstance rebuilds it.
 */
package com.solterel.android.print.common;

import com.ali.fixHelper;

import java.util.ArrayList;

/**
 * 印刷に使う紙の規格のテーブルを提供
 * 
 *
 */
public class PaperTable {
	/**
	 * Model values are single bits and can be combined with |; PAPERMODEL_ALL (31) sets all five.
	 */
	public static final int PAPERMODEL_NONE = 0x0;		//対応プリンターなし
	public static final int PAPERMODEL_LEO = 1;			//Leo用 flags
	public static final int PAPERMODEL_LEO_P = 2;		//Leo-p用 flags
	public static final int PAPERMODEL_MARS = 4;		//Mars用 flags
	public static final int PAPERMODEL_SATURN = 8;		//Saturn用 flags
	public static final int PAPERMODEL_ALL = 0x1F;		//全プリンター対応 flags

	/**
	 * 12 is PAPERMODEL_MARS | PAPERMODEL_SATURN, so a bit test against it is true for either
	 * model.
	 */
	public static final int PAPERMODEL_LBP = 12;		//モノクロ限定 flags
	public static final int PAPERMODEL_FUNAI_LEO = 16;	//とりあえずSaturnと同じ 器は確定させとく MAX 31
	/**
	 * 19 sets the FUNAI_LEO, LEO_P and LEO bits (16+2+1); since lookups test LEO first, this value
	 * selects the Leo tables.
	 */
	public static final int PAPERMODEL_IJP = 19;		//Rabbit/Lithium/Duckなどインクジェットプリンタ	モデル名は「XXX_IJP」

	static PaperTable	instance	= null;

	static {
		fixHelper.fixfunc(new int[]{1464, 1465, 1466, 1467, 1468, 1469, 1470, 1471, 1472, 1473, 1474, 1475, 1476, 1477,
				1478, 1479, 1480});
	}

	/**
	 * Creates the instance on the first call; later calls return the same object until clear runs.
	 */
	public  static PaperTable getInstance() {
		if( instance==null )
			instance= new PaperTable();
		return instance;
	}
	public static void clear() {
		instance= null;
	}

	/**
	 * Inner, non-static classes with package-private constructors, so each entry belongs to the
	 * PaperTable that built it.
	 */
	public class SizeData {
		public float width;
		public float height;
		SizeData(float width, float height) {
			this.width = width;
			this.height = height;
		}
	}

	/**
	 * PrintCommandImage parses command with Integer.parseInt as the resolution, so it must stay a
	 * plain decimal number.
	 */
	public class QualityData {
		public String command;
		public String dispName;
		/*
		 PAPERMODEL_LEO 		1
		 PAPERMODEL_LEO_P		2
		 PAPERMODEL_MARS		4
		 PAPERMODEL_SATURN		8
		 を使うこと
		 */
		public int modelFlag;
		QualityData(String command, String dispName, int flag) {
			this.command = command;
			this.dispName = dispName;
			modelFlag = flag;
		}
	}

	/**
	 * A command of 100 leaves gray levels unchanged, while 90 lightens mid-tones, mapping 128 to
	 * about 137 in PrintCommandImage's palette.
	 */
	public class TypeData {
		public String dispName;
		public int command;
		/*
		 PAPERMODEL_LEO 		1
		 PAPERMODEL_LEO_P		2
		 PAPERMODEL_MARS		4
		 PAPERMODEL_SATURN		8
		 を使うこと
		 */
		public int modelFlag;
		TypeData(String dispName, int command, int flag) {
			this.dispName = dispName;
			this.command = command;
			modelFlag = flag;
		}
	}

	/**
	 * The margin is subtracted on both sides, so A4 with 3 mm margins leaves 204×291 mm printable.
	 */
	public class PaperData {
		public String command;
		public String displayName;
		public SizeData paperSize;
		public SizeData paperOffset;
		/*
		 PAPERMODEL_LEO 		1
		 PAPERMODEL_LEO_P		2
		 PAPERMODEL_MARS		4
		 PAPERMODEL_SATURN		8
		 を使うこと
		 */
		public int modelFlag;
		PaperData(String command, String displayName, SizeData paperSize, SizeData offset, int flag) {
			this.command = command;
			this.displayName = displayName;
			this.paperSize = paperSize;
			this.paperOffset = offset;
			this.modelFlag = flag;
		}
	}
	public  ArrayList<QualityData> qualityTable_leo;
	public  ArrayList<TypeData> typeTable_leo;
	public  ArrayList<PaperData> table_leo;
	public  ArrayList<QualityData> qualityTable_leo_p;
	public  ArrayList<TypeData> typeTable_leo_p;
	public  ArrayList<PaperData> table_leo_p;
	public  ArrayList<QualityData> qualityTable_mars;
	public  ArrayList<TypeData> typeTable_mars;
	public  ArrayList<PaperData> table_mars;
	public  ArrayList<QualityData> qualityTable_saturn;
	public  ArrayList<TypeData> typeTable_saturn;
	public  ArrayList<PaperData> table_saturn;
	public  ArrayList<QualityData> qualityTable_funai_leo;
	public  ArrayList<TypeData> typeTable_funai_leo;
	public  ArrayList<PaperData> table_funai_leo;

	TypeData[] typeList;
	QualityData[] qualityList;
	PaperData[] paperList;

	PaperTable()
	{
		// The lists are created before the create_ methods run, because those methods only append.
		qualityTable_leo = new ArrayList<QualityData>();
		typeTable_leo = new ArrayList<TypeData>();
		table_leo = new ArrayList<PaperData>();
		qualityTable_leo_p = new ArrayList<QualityData>();
		typeTable_leo_p = new ArrayList<TypeData>();
		table_leo_p = new ArrayList<PaperData>();
		qualityTable_mars = new ArrayList<QualityData>();
		typeTable_mars = new ArrayList<TypeData>();
		table_mars = new ArrayList<PaperData>();
		qualityTable_saturn = new ArrayList<QualityData>();
		typeTable_saturn = new ArrayList<TypeData>();
		table_saturn = new ArrayList<PaperData>();
		qualityTable_funai_leo = new ArrayList<QualityData>();
		typeTable_funai_leo = new ArrayList<TypeData>();
		table_funai_leo = new ArrayList<PaperData>();
		this.create_leo();
		this.create_leo_p();
		this.create_mars();
		this.create_saturn();
		this.create_funai_leo();
	}
	// 紙: commandはPCL XLのMediaSize名、サイズと余白はmm / 画質: commandは解像度(dpi)
	// 用紙種類: dispNameはPCL XLのMediaType名を兼ね、commandはグレー階調のガンマ(%)
	private void create_leo() {
		// Table order defines the indexes stored in settings. On Leo, index 2 is B5, while on
		// Leo-p it is Letter, so a stored index names a different paper after the model changes.
		qualityTable_leo.add(new QualityData("600", "Standard", PAPERMODEL_LEO));
		qualityTable_leo.add(new QualityData("300", "Fast", PAPERMODEL_LEO));
		qualityTable_leo.add(new QualityData("1200", "Photo", PAPERMODEL_LEO));
		typeTable_leo.add(new TypeData("Plain", 100, PAPERMODEL_LEO));
		typeTable_leo.add(new TypeData("Glossy", 90, PAPERMODEL_LEO));
		typeTable_leo.add(new TypeData("Thick", 110, PAPERMODEL_LEO));
		table_leo.add(new PaperData("A4", "A4", new SizeData(210f, 297f), new SizeData(3f, 3f), PAPERMODEL_LEO));
		table_leo.add(new PaperData("A5", "A5", new SizeData(148f, 210f), new SizeData(3f, 3f), PAPERMODEL_LEO));
		table_leo.add(new PaperData("JB5", "B5", new SizeData(182f, 257f), new SizeData(3f, 3f), PAPERMODEL_LEO));
		table_leo.add(new PaperData("LETTER", "Letter", new SizeData(215.9f, 279.4f), new SizeData(3f, 3f), PAPERMODEL_LEO));
		table_leo.add(new PaperData("JPOST", "Postcard", new SizeData(100f, 148f), new SizeData(3f, 3f), PAPERMODEL_LEO));
	}
	/**
	 * Leo-p lacks Thick paper and B5 but adds A6 at the end.
	 */
	private void create_leo_p() {
		qualityTable_leo_p.add(new QualityData("600", "Standard", PAPERMODEL_LEO_P));
		qualityTable_leo_p.add(new QualityData("300", "Fast", PAPERMODEL_LEO_P));
		qualityTable_leo_p.add(new QualityData("1200", "Photo", PAPERMODEL_LEO_P));
		typeTable_leo_p.add(new TypeData("Plain", 100, PAPERMODEL_LEO_P));
		typeTable_leo_p.add(new TypeData("Glossy", 90, PAPERMODEL_LEO_P));
		table_leo_p.add(new PaperData("A4", "A4", new SizeData(210f, 297f), new SizeData(3f, 3f), PAPERMODEL_LEO_P));
		table_leo_p.add(new PaperData("A5", "A5", new SizeData(148f, 210f), new SizeData(3f, 3f), PAPERMODEL_LEO_P));
		table_leo_p.add(new PaperData("LETTER", "Letter", new SizeData(215.9f, 279.4f), new SizeData(3f, 3f), PAPERMODEL_LEO_P));
		table_leo_p.add(new PaperData("JPOST", "Postcard", new SizeData(100f, 148f), new SizeData(3f, 3f), PAPERMODEL_LEO_P));
		table_leo_p.add(new PaperData("A6", "A6", new SizeData(105f, 148f), new SizeData(3f, 3f), PAPERMODEL_LEO_P));
	}
	/**
	 * Mars has no Photo quality and uses 4.2 mm margins, so an index that is valid on Leo, such as
	 * quality 2, is out of range here.
	 */
	private void create_mars() {
		qualityTable_mars.add(new QualityData("600", "Standard", PAPERMODEL_MARS));
		qualityTable_mars.add(new QualityData("300", "Fast", PAPERMODEL_MARS));
		typeTable_mars.add(new TypeData("Plain", 100, PAPERMODEL_MARS));
		typeTable_mars.add(new TypeData("Thick", 110, PAPERMODEL_MARS));
		table_mars.add(new PaperData("A4", "A4", new SizeData(210f, 297f), new SizeData(4.2f, 4.2f), PAPERMODEL_MARS));
		table_mars.add(new PaperData("A5", "A5", new SizeData(148f, 210f), new SizeData(4.2f, 4.2f), PAPERMODEL_MARS));
		table_mars.add(new PaperData("JB5", "B5", new SizeData(182f, 257f), new SizeData(4.2f, 4.2f), PAPERMODEL_MARS));
		table_mars.add(new PaperData("LETTER", "Letter", new SizeData(215.9f, 279.4f), new SizeData(4.2f, 4.2f), PAPERMODEL_MARS));
	}
	/**
	 * Saturn, like the Funai Leo table, adds Legal as index 4.
	 */
	private void create_saturn() {
		qualityTable_saturn.add(new QualityData("600", "Standard", PAPERMODEL_SATURN));
		qualityTable_saturn.add(new QualityData("300", "Fast", PAPERMODEL_SATURN));
		typeTable_saturn.add(new TypeData("Plain", 100, PAPERMODEL_SATURN));
		typeTable_saturn.add(new TypeData("Thick", 110, PAPERMODEL_SATURN));
		table_saturn.add(new PaperData("A4", "A4", new SizeData(210f, 297f), new SizeData(4.2f, 4.2f), PAPERMODEL_SATURN));
		table_saturn.add(new PaperData("A5", "A5", new SizeData(148f, 210f), new SizeData(4.2f, 4.2f), PAPERMODEL_SATURN));
		table_saturn.add(new PaperData("JB5", "B5", new SizeData(182f, 257f), new SizeData(4.2f, 4.2f), PAPERMODEL_SATURN));
		table_saturn.add(new PaperData("LETTER", "Letter", new SizeData(215.9f, 279.4f), new SizeData(4.2f, 4.2f), PAPERMODEL_SATURN));
		table_saturn.add(new PaperData("LEGAL", "Legal", new SizeData(215.9f, 355.6f), new SizeData(4.2f, 4.2f), PAPERMODEL_SATURN));
	}
	private void create_funai_leo() {
		qualityTable_funai_leo.add(new QualityData("600", "Standard", PAPERMODEL_FUNAI_LEO));
		qualityTable_funai_leo.add(new QualityData("300", "Fast", PAPERMODEL_FUNAI_LEO));
		typeTable_funai_leo.add(new TypeData("Plain", 100, PAPERMODEL_FUNAI_LEO));
		typeTable_funai_leo.add(new TypeData("Thick", 110, PAPERMODEL_FUNAI_LEO));
		table_funai_leo.add(new PaperData("A4", "A4", new SizeData(210f, 297f), new SizeData(4.2f, 4.2f), PAPERMODEL_FUNAI_LEO));
		table_funai_leo.add(new PaperData("A5", "A5", new SizeData(148f, 210f), new SizeData(4.2f, 4.2f), PAPERMODEL_FUNAI_LEO));
		table_funai_leo.add(new PaperData("JB5", "B5", new SizeData(182f, 257f), new SizeData(4.2f, 4.2f), PAPERMODEL_FUNAI_LEO));
		table_funai_leo.add(new PaperData("LETTER", "Letter", new SizeData(215.9f, 279.4f), new SizeData(4.2f, 4.2f), PAPERMODEL_FUNAI_LEO));
		table_funai_leo.add(new PaperData("LEGAL", "Legal", new SizeData(215.9f, 355.6f), new SizeData(4.2f, 4.2f), PAPERMODEL_FUNAI_LEO));
	}

	// modelは単一フラグでも組み合わせ(PAPERMODEL_LBP等)でもよい: 最初に一致したプリンターの表を返す
	public ArrayList<QualityData> getQualityList(int model) {
		// Bits are tested in the order LEO, LEO_P, MARS, SATURN, FUNAI_LEO, so a combined value
		// like PAPERMODEL_LBP (12) returns the Mars table. The table itself is returned, not a
		// copy, so edits by the caller affect later lookups. An unmatched model gets a fresh empty
		// list.
		if ((model & PAPERMODEL_LEO) != 0)
			return qualityTable_leo;
		if ((model & PAPERMODEL_LEO_P) != 0)
			return qualityTable_leo_p;
		if ((model & PAPERMODEL_MARS) != 0)
			return qualityTable_mars;
		if ((model & PAPERMODEL_SATURN) != 0)
			return qualityTable_saturn;
		if ((model & PAPERMODEL_FUNAI_LEO) != 0)
			return qualityTable_funai_leo;
		return new ArrayList<QualityData>();
	}
	/**
	 * Uses the same bit order as getQualityList.
	 */
	public ArrayList<PaperData> getPaperList(int model) {
		if ((model & PAPERMODEL_LEO) != 0)
			return table_leo;
		if ((model & PAPERMODEL_LEO_P) != 0)
			return table_leo_p;
		if ((model & PAPERMODEL_MARS) != 0)
			return table_mars;
		if ((model & PAPERMODEL_SATURN) != 0)
			return table_saturn;
		if ((model & PAPERMODEL_FUNAI_LEO) != 0)
			return table_funai_leo;
		return new ArrayList<PaperData>();
	}
	public ArrayList<TypeData> getTypeList(int model) {
		if ((model & PAPERMODEL_LEO) != 0)
			return typeTable_leo;
		if ((model & PAPERMODEL_LEO_P) != 0)
			return typeTable_leo_p;
		if ((model & PAPERMODEL_MARS) != 0)
			return typeTable_mars;
		if ((model & PAPERMODEL_SATURN) != 0)
			return typeTable_saturn;
		if ((model & PAPERMODEL_FUNAI_LEO) != 0)
			return typeTable_funai_leo;
		return new ArrayList<TypeData>();
	}

	/**
	 * Builds a new list on each call, in type table order.
	 */
	public ArrayList<String> getTypeNameList(int model) {
		ArrayList<String> list = new ArrayList<String>();
		for (TypeData data : getTypeList(model))
			list.add(data.dispName);
		return list;
	}
	public ArrayList<String> getQualityNameList(int model) {
		ArrayList<String> list = new ArrayList<String>();
		for (QualityData data : getQualityList(model))
			list.add(data.dispName);
		return list;
	}
	public ArrayList<String> getPaperNameList(int model) {
		ArrayList<String> list = new ArrayList<String>();
		for (PaperData data : getPaperList(model))
			list.add(data.displayName);
		return list;
	}
	/**
	 * Gamma percentages as an int array, indexed like the type list; PrintCommandImage reads it
	 * with the media type index.
	 */
	public int[] getTypeCommandList(int model) {
		ArrayList<TypeData> types = getTypeList(model);
		int[] list = new int[types.size()];
		for (int i = 0; i < list.length; i++)
			list[i] = types.get(i).command;
		return list;
	}
	public ArrayList<String> getQualityCommandList(int model) {
		ArrayList<String> list = new ArrayList<String>();
		for (QualityData data : getQualityList(model))
			list.add(data.command);
		return list;
	}
	public ArrayList<String> getPaperCommandList(int model) {
		ArrayList<String> list = new ArrayList<String>();
		for (PaperData data : getPaperList(model))
			list.add(data.command);
		return list;
	}

	/**
	 * Returns the shared SizeData objects, so editing an entry changes the table.
	 */
	public ArrayList<SizeData> getPaperSizeList(int model) {
		ArrayList<SizeData> list = new ArrayList<SizeData>();
		for (PaperData data : getPaperList(model))
			list.add(data.paperSize);
		return list;
	}
	/**
	 * Index-aligned with getPaperSizeList; ImageDivide and PrintCommandImage use one paper index
	 * for both lists.
	 */
	public ArrayList<SizeData> getPaperOffsetList(int model) {
		ArrayList<SizeData> list = new ArrayList<SizeData>();
		for (PaperData data : getPaperList(model))
			list.add(data.paperOffset);
		return list;
	}
}
