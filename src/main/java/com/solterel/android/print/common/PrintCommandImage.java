/*
 * Builds the bytes of one print job in PJL and PCL XL. A PJL header text comes first, then the PCL
 * XL session header. Each page gets a page header, a raster block header and a page footer, and
 * the stream closes with the PCL XL footer and a PJL end of job. The caller writes the raster
 * bytes between block header and page footer. updateParameter must run first to load tables,
 * resolution, margins and the color and duplex constants from settings. setPrintFile must run
 * before each page header. Order number, signature, copies and auth code are static fields shared
 * by every instance.
 */
package com.solterel.android.print.common;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import com.ali.fixHelper;

import java.util.ArrayList;

public class PrintCommandImage {

	private String pageMode;		//PageMode:SimplexPageMode,Duplex,Duplex-Top(DuplexTop)
	private ArrayList<PaperTable.SizeData> paperSizeList;	//SizeList:A5,A4,A4R
	private ArrayList<PaperTable.SizeData> paperOffsetList; 
	private ArrayList<String> paperCommandList;
	private ArrayList<String> qualityCmdList;//9(color mode)サポートcolor1,gray2,bw1
	private String inkSet;				//4blackonly,4color
	private String colorModel;			//Color Model:RGB,Gray,BW-Error
	private String quality;				//Quality:Photo(FinestOne),Standard(NormalOne),Hihg-Speed-Standard(NormalFaster),Super-Fast
	private String sharpness;
	private String econoMode;			//EconoMode:Off,On
	private String encode;				//Encode:BI-Lebel,TT
	public static String signMsg;
	public static String printOrderNo;

	/**
	 * Shared by all instances and tasks; it starts at 1 and is replaced only by a positive order
	 * copy count.
	 */
	public static int copyNum = 1;

	private String hostID;
	private String userName;
	private String printerName;

	private int mediaType;
	private int setCursorX;
	private int setCursorY;
	private int sourceWidth;
	private int sourceHeight;
	private int colorSpace;
	private int duplexMode;

	private int pageOffsetX;
	private int pageOffsetY;
	private int resolution_x;
	private int resolution_y;
	private int halftone;

	/**
	 * Paper index, reset from settings by updateParameter; PrintImagesTask copies it to
	 * ImageDivide.paperSize so both classes use the same paper.
	 */
	public static int paperSize;

	private Context contxt;

	private String TAG = null;

	private int[] paperTypeData;

	static {
		fixHelper.fixfunc(new int[]{998, 999, 1000, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011,
				1012, 1013, 1014, 1015, 1016, 1017, 1018, 1019, 1020, 1021, 1022, 1023, 1024, 1025, 1026, 1027, 1028,
				1029, 1030, 1031, 1032, 1033, 1034, 1035, 1036, 1037, 1038, 1039, 1040, 1041, 1042, 1043, 1044, 1045,
				1046, 1047, 1048, 1049});
	}

	/**
	 * size is not stored; the paper index comes from settings in updateParameter.
	 */
	public PrintCommandImage(Context contxt, int size) {
		this.contxt = contxt;
	}

	// 32bit値をビッグエンディアンの4バイトに変換
	static byte[] toBytes(int i) {
		// Big-endian: 1000 becomes 00 00 03 E8. Used for 4-byte data lengths and float bits.
		byte[] result = new byte[4];
		result[3] = (byte) (i & 0xFF);
		result[2] = (byte) (i>>>8 & 0xFF);
		result[1] = (byte) (i>>>16 & 0xFF);
		result[0] = (byte) (i>>>24 & 0xFF);
		return result;
	}

	public static String printCount;
	public static String copyCount ;

	public static String  authCode;

	private boolean border;			// false

	public static String  checkAuthCodeUrl; //認証URL

	public static String  notifyUrl;//印刷完成URL

	ImageDivide divide;
	private Uri insFile;

	private int theshold;

	//COLOR RGB/BW/Gray
	private int COLORSPACE_RGB;
	/**
	 * These constants stay 0 until updateParameter assigns them, so the methods comparing against
	 * them need it to have run first.
	 */
	private int COLORSPACE_BW;
	private int COLORSPACE_GRAY;

	//DuplexMode: long-edge/short-edge/none
	private int DUPLEXMODE_DUPLEXTOP;
	private int DUPLEXMODE_DUPLEXSIDE;
	private int DUPLEXMODE_SIMPLEX;

    /**
     * Values are written first: 0xC0 is followed by one byte, 0xC1 by two bytes high first, 0xD1
     * and 0xD3 by two such pairs, 0xD5 by two 4-byte floats and 0xC8 by an array. Then come 0xF8
     * and the attribute number, and an operator byte follows its attributes. duplexMode 0 gives
     * simplex, 1 the top-bound value 0, and any other value 1.
     */
    private ArrayList<Byte> pclxl_SimplexPageMode() { /// 4間違えたらフリーズ？
        if (duplexMode == DUPLEXMODE_SIMPLEX)
            return convertArrayByte(new byte[]{(byte) 0xC0, 0, (byte) 0xF8, 0x34});    // SimplexPageMode eSimplexFrontSide
        // DuplexPageMode: 上とじ eDuplexHorizontalBinding / 横とじ eDuplexVerticalBinding
        return convertArrayByte(new byte[]{(byte) 0xC0, (byte) (duplexMode == DUPLEXMODE_DUPLEXTOP ? 0 : 1), (byte) 0xF8, 0x35});
    }

    private ArrayList<Byte>  pclxl_BlockHeight(int height) {
        // Only the low 16 bits are sent, so heights must stay within 0..65535; the same holds for
        // every two-byte field here.
        return convertArrayByte(new byte[]{(byte) 0xC1, (byte) (height >> 8), (byte) height, (byte) 0xF8, 0x63});
    }

    private ArrayList<Byte>  pclxl_DestinationsSize(int size) {
        // 印刷可能幅いっぱいに拡大縮小する sizeは元画像の高さ
        PaperTable.SizeData paper = paperSizeList.get(paperSize);
        float width = divide != null && divide.rotate ? paper.height : paper.width;
        // The image is scaled to the full printable width in dots. For Leo A4 at 600 dpi,
        // round(210×600/25.4) = 4961, minus 2×71 margin gives 4819. A strip 2000 wide and 2852
        // high then gets 2852×4819/2000 = 6871 rows; the long cast keeps that product from
        // overflowing.
        int destWidth = Math.round(width * resolution_x / 25.4f) - 2 * pageOffsetX;
        int destHeight = (int) ((long) size * destWidth / sourceWidth);
        return convertArrayByte(new byte[]{(byte) 0xD1, (byte) (destWidth >> 8), (byte) destWidth,
                (byte) (destHeight >> 8), (byte) destHeight, (byte) 0xF8, 0x67});
    }

    private ArrayList<Byte> pclxl_CloseDataSource() {
        return convertArrayByte(new byte[]{0x49});
    }

    private ArrayList<Byte> pclxl_PageCopies() {
        // 1ページ1部 部数はPJLのQTYで指定する
        return convertArrayByte(new byte[]{(byte) 0xC1, 0, 1, (byte) 0xF8, 0x31});
    }

    //Session
    private ArrayList<Byte> pclxl_BeginSession() {
        // The measure, resolution and error report attributes must precede the 0x41 session
        // operator; the back-channel report produces the reply that PrintImagesTask reads after
        // sending.
        ArrayList<Byte> data = pclxl_Measure();
        data.addAll(pclxl_UnitsPerMeasure());
        data.addAll(pclxl_ErrorReport());
        data.add((byte) 0x41);
        return data;
    }
    private ArrayList<Byte> pclxl_EndSession() {
        return convertArrayByte(new byte[]{0x42});
    }
    private ArrayList<Byte> pclxl_MediaBorder() {
        // PCL XLに縁の属性はない 余白はページ原点(pclxl_SetPageOrigin)で取る
        return new ArrayList<Byte>();
    }

    private ArrayList<Byte> pclxl_EndPage() {
        ArrayList<Byte> data = pclxl_PageCopies();
        data.add((byte) 0x44);
        return data;
    }

    //Page
    private ArrayList<Byte> pclxl_BeginPage() {
        // The page attributes are written in this fixed order ahead of the 0x43 operator.
        ArrayList<Byte> data = pclxl_Orientation();
        data.addAll(pclxl_MediaSize());
        data.addAll(pclxl_MediaSource());
        data.addAll(pclxl_MediaType());
        data.addAll(pclxl_SimplexPageMode());
        data.addAll(pclxl_MediaBorder());
        data.add((byte) 0x43);
        return data;
    }
    private ArrayList<Byte> pclxl_MediaType() {
        int model = SettingData.getInstance(contxt).getSettingInt(SettingData.KEY_PRINTER_MODEL);
        // mediaType must index the current model's type list; the name is encoded in the platform
        // default charset and its length fits one byte.
        byte[] name = PaperTable.getInstance().getTypeNameList(model).get(mediaType).getBytes();
        ArrayList<Byte> data = convertArrayByte(new byte[]{(byte) 0xC8, (byte) 0xC0, (byte) name.length});
        data.addAll(convertArrayByte(name));
        data.addAll(convertArrayByte(new byte[]{(byte) 0xF8, 0x27}));
        return data;
    }
    private ArrayList<Byte> pclxl_MediaSource() {
        return convertArrayByte(new byte[]{(byte) 0xC0, 1, (byte) 0xF8, 0x26});  // eAutoSelect
    }
    private ArrayList<Byte> pclxl_MediaSize() {
        // paperSize must be in range for the model's command list, the same index used for sizes
        // and offsets.
        byte[] name = paperCommandList.get(paperSize).getBytes();
        ArrayList<Byte> data = convertArrayByte(new byte[]{(byte) 0xC8, (byte) 0xC0, (byte) name.length});
        data.addAll(convertArrayByte(name));
        data.addAll(convertArrayByte(new byte[]{(byte) 0xF8, 0x25}));
        return data;
    }

    private ArrayList<Byte> pclxl_SourceWidth() {
        return convertArrayByte(new byte[]{(byte) 0xC1, (byte) (sourceWidth >> 8), (byte) sourceWidth, (byte) 0xF8, 0x6C});
    }

    private ArrayList<Byte> pclxl_ImageData(int size) {
        // 0xFA is followed by a 4-byte big-endian length, and the caller must write exactly that
        // many raster bytes next.
        ArrayList<Byte> data = convertArrayByte(new byte[]{(byte) 0xFA});
        data.addAll(convertArrayByte(toBytes(size)));
        return data;
    }

    private ArrayList<Byte> pclxl_Measure() {
        return convertArrayByte(new byte[]{(byte) 0xC0, 0, (byte) 0xF8, (byte) 0x86});  // eInch
    }

    private ArrayList<Byte> pclxl_UnitsPerMeasure() {
        // Sets one unit to one dot at the print resolution, so origin, cursor and destination
        // sizes are in dots.
        return convertArrayByte(new byte[]{(byte) 0xD1, (byte) (resolution_x >> 8), (byte) resolution_x,
                (byte) (resolution_y >> 8), (byte) resolution_y, (byte) 0xF8, (byte) 0x89});
    }

    private ArrayList<Byte> pclxl_OpenDataSource() {
        // SourceType eDefaultDataSource, DataOrg eBinaryHighByteFirst
        return convertArrayByte(new byte[]{(byte) 0xC0, 0, (byte) 0xF8, (byte) 0x88, (byte) 0xC0, 0, (byte) 0xF8, (byte) 0x82, 0x48});
    }

    private ArrayList<Byte> pclxl_SetColorSpace() {
        if (colorSpace == COLORSPACE_RGB)
            return convertArrayByte(new byte[]{(byte) 0xC0, 2, (byte) 0xF8, 0x03, 0x6A});   // eRGB
        // eGray 8bitパレット: 用紙種類の階調またはモノクロ2値
        ArrayList<Byte> data = convertArrayByte(new byte[]{(byte) 0xC0, 1, (byte) 0xF8, 0x03, (byte) 0xC0, 2, (byte) 0xF8, 0x02,
                (byte) 0xC8, (byte) 0xC1, 1, 0});
        // The bytes 0xC1, 1, 0 give the palette length 0x0100 = 256, matching the 256 entries from
        // byteTableConvert.
        data.addAll(convertArrayByte(byteTableConvert(mediaType, colorSpace)));
        data.addAll(convertArrayByte(new byte[]{(byte) 0xF8, 0x06, 0x6A}));
        return data;
    }

    private ArrayList<Byte> pclxl_SourceHeight(int size) {
        return convertArrayByte(new byte[]{(byte) 0xC1, (byte) (size >> 8), (byte) size, (byte) 0xF8, 0x6B});
    }

    private ArrayList<Byte> pclxl_ColorDepth() {
        return convertArrayByte(new byte[]{(byte) 0xC0, 2, (byte) 0xF8, 0x62});  // e8Bit
    }

    private ArrayList<Byte> pclxl_ColorMapping() {
        // RGBは eDirectPixel、グレーはパレットを引く eIndexedPixel
        return convertArrayByte(new byte[]{(byte) 0xC0, (byte) (colorSpace == COLORSPACE_RGB ? 0 : 1), (byte) 0xF8, 0x64});
    }

    private ArrayList<Byte>  pclxl_Orientation() {
        // 横長の画像は横向き(eLandscapeOrientation)
        return convertArrayByte(new byte[]{(byte) 0xC0, (byte) (divide != null && divide.rotate ? 1 : 0), (byte) 0xF8, 0x28});
    }

    private ArrayList<Byte> pclxl_SetCursor(int y) {
        // setCursorX and setCursorY are not assigned in this class, so the image starts at the
        // origin set by SetPageOrigin.
        return convertArrayByte(new byte[]{(byte) 0xD3, (byte) (setCursorX >> 8), (byte) setCursorX, (byte) (y >> 8), (byte) y,
                (byte) 0xF8, 0x4C, 0x6B});
    }

    private ArrayList<Byte> pclxl_CompressMode() {
        return convertArrayByte(new byte[]{(byte) 0xC0, 0, (byte) 0xF8, 0x65});  // eNoCompression
    }

    private ArrayList<Byte> pclxl_SetLineCap() {
        return convertArrayByte(new byte[]{(byte) 0xC0, 0, (byte) 0xF8, 0x47, 0x71});  // eButtCap
    }

    private ArrayList<Byte> pclxl_StartLine() {
        return convertArrayByte(new byte[]{(byte) 0xC1, 0, 0, (byte) 0xF8, 0x6D});
    }

    private ArrayList<Byte> pclxl_SetPageOrigin() {
        // Moves the origin in by the margin in dots, e.g. 71 at 600 dpi for 3 mm, so drawing at
        // (0,0) starts inside the printable area.
        return convertArrayByte(new byte[]{(byte) 0xD3, (byte) (pageOffsetX >> 8), (byte) pageOffsetX,
                (byte) (pageOffsetY >> 8), (byte) pageOffsetY, (byte) 0xF8, 0x2A, 0x75});
    }

    private ArrayList<Byte>  pclxl_SetLineJoin() {
        return convertArrayByte(new byte[]{(byte) 0xC0, 0, (byte) 0xF8, 0x48, 0x72});  // LineJoinStyle eMiterJoin
    }

    private ArrayList<Byte> pclxl_SetROP() { /// 3間違えたらフリーズ？
        return convertArrayByte(new byte[]{(byte) 0xC0, (byte) 0xCC, (byte) 0xF8, 0x2C, 0x7B});  // ROP3 204: source copy
    }

    private ArrayList<Byte> pclxl_BeginImage(int height) {
        // height is sent once as the source height and again, scaled, as the destination height,
        // ahead of the 0xB0 operator.
        ArrayList<Byte> data = pclxl_ColorMapping();
        data.addAll(pclxl_ColorDepth());
        data.addAll(pclxl_SourceWidth());
        data.addAll(pclxl_SourceHeight(height));
        data.addAll(pclxl_DestinationsSize(height));
        data.add((byte) 0xB0);
        return data;
    }

    private ArrayList<Byte> pclxl_SetPageScale() {
        ArrayList<Byte> data = convertArrayByte(new byte[]{(byte) 0xD5});
        // Writes 1.0 for both axes as IEEE float bits, so one unit stays one dot.
        data.addAll(convertArrayByte(toBytes(Float.floatToIntBits(1f))));
        data.addAll(convertArrayByte(toBytes(Float.floatToIntBits(1f))));
        data.addAll(convertArrayByte(new byte[]{(byte) 0xF8, 0x2B, 0x77}));
        return data;
    }

    private ArrayList<Byte> pclxl_ReadImage(int size) {
        // 1ページの画像を1ブロックで送る sizeはブロックのデータ長
        ArrayList<Byte> data = pclxl_StartLine();
        // sourceHeight comes from setPrintFile, so it must equal the number of raster rows that
        // follow.
        data.addAll(pclxl_BlockHeight(sourceHeight));
        data.addAll(pclxl_CompressMode());
        data.add((byte) 0xB1);
        data.addAll(pclxl_ImageData(size));
        return data;
    }

    private ArrayList<Byte> pclxl_ErrorReport() {
        return convertArrayByte(new byte[]{(byte) 0xC0, 1, (byte) 0xF8, (byte) 0x8F});  // eBackChannel
    }

    private ArrayList<Byte> pclxl_LOFCopies() {
        // ページごとにcopyNum部(丁合なし)
        return convertArrayByte(new byte[]{(byte) 0xC1, (byte) (copyNum >> 8), (byte) copyNum, (byte) 0xF8, 0x31});
    }

    private String pjl_escape() {
        return "\u001B%-12345X";  // UEL
    }

    /**
     * rasterSize must equal padded bytes per row times rows; PrintImagesTask passes rowBytes ×
     * height.
     */
    public byte[]  createPCLXL_BlockHeader(int rasterSize) {
        return byteArraytobyte(pclxl_ReadImage(rasterSize));
    }

    private ArrayList<Byte> pclxl_HeaderComment() {
        // ストリームヘッダ: '('は上位バイトが先のバイナリ
        return convertArrayByte(("( HP-PCL XL;2;0;Comment " + (printOrderNo == null ? "" : printOrderNo) + "\n").getBytes());
    }

    /**
     * Nothing is written when signMsg is null; the length is sent in two bytes.
     */
    private ArrayList<Byte>  DirectToPmapChecksum() {
        // 注文の署名をCommentで渡す
        if (signMsg == null)
            return new ArrayList<Byte>();
        byte[] sign = signMsg.getBytes();
        ArrayList<Byte> data = convertArrayByte(new byte[]{(byte) 0xC8, (byte) 0xC1, (byte) (sign.length >> 8), (byte) sign.length});
        data.addAll(convertArrayByte(sign));
        data.addAll(convertArrayByte(new byte[]{(byte) 0xF8, (byte) 0x81, 0x47}));
        return data;
    }

    private byte[]  byteTableConvert(int mediatype, int colorSpace) {
        // グレーのパレット: 用紙種類のガンマ(%) / 2値はしきい値で白黒
        byte[] table = new byte[256];
        // A gamma of 0.9 maps 128 to round(255×(128/255)^0.9) = 137. In BW mode, 127 maps to 0 and
        // 128 to 255 at threshold 128. paperTypeData must be indexable by mediatype.
        double gamma = paperTypeData[mediatype] / 100.0;
        for (int i = 0; i < table.length; i++)
            table[i] = (byte) (colorSpace == COLORSPACE_BW ? (i < theshold ? 0 : 255) : Math.round(255 * Math.pow(i / 255.0, gamma)));
        return table;
    }

    private ArrayList<Byte> convertArrayByte(byte[] data) {
        ArrayList<Byte> array = new ArrayList<Byte>(data.length);
        for (byte b : data)
            array.add(b);
        return array;
    }

    public byte[] createPCLXL_Header() {
        // The stream header comes first, then the session, the optional signature and the open
        // data source; the data source must be open before any page image is read.
        ArrayList<Byte> data = pclxl_HeaderComment();
        data.addAll(pclxl_BeginSession());
        data.addAll(DirectToPmapChecksum());
        data.addAll(pclxl_OpenDataSource());
        return byteArraytobyte(data);
    }

    public byte[] createPCLXL_Footer() {
        // Closes the data source before ending the session, the reverse of the header.
        ArrayList<Byte> data = pclxl_CloseDataSource();
        data.addAll(pclxl_EndSession());
        return byteArraytobyte(data);
    }

    public byte[] createPCLXL_PageHeader() {
        // Ends by beginning the image, so createPCLXL_BlockHeader and the raster must follow
        // directly.
        ArrayList<Byte> data = pclxl_BeginPage();
        data.addAll(pclxl_SetPageOrigin());
        data.addAll(pclxl_SetPageScale());
        data.addAll(pclxl_SetColorSpace());
        data.addAll(pclxl_SetROP());
        data.addAll(pclxl_SetLineCap());
        data.addAll(pclxl_SetLineJoin());
        data.addAll(pclxl_SetCursor(setCursorY));
        data.addAll(pclxl_BeginImage(sourceHeight));
        return byteArraytobyte(data);
    }

    public byte[]  createPCLXL_PageFooter() {
        // EndImage comes first, then a page copy count of 1 and EndPage.
        ArrayList<Byte> data = convertArrayByte(new byte[]{(byte) 0xB2});   // EndImage
        data.addAll(pclxl_EndPage());
        return byteArraytobyte(data);
    }

    public byte[]  byteArraytobyte(ArrayList<Byte> array) {
        byte[] data = new byte[array.size()];
        for (int i = 0; i < data.length; i++)
            data[i] = array.get(i);
        return data;
    }

    public String  pjl_Foot() {
        // A UEL before and after the end-of-job command returns the printer to PJL; a null order
        // number gives an empty name.
        return pjl_escape() + "@PJL EOJ NAME=\"" + (printOrderNo == null ? "" : printOrderNo) + "\"\r\n" + pjl_escape();
    }

    public String  pjl_Head(String printCount,String userName) {
        // printCount must be a decimal integer, or Integer.parseInt throws NumberFormatException;
        // it becomes the PJL QTY. This overload always sends portrait and no user code.
        this.userName = userName;
        PrintCommandImage.printCount = printCount;
        return pjl_Head(authCode, printerName, "UTF8", userName, null, hostID, 0, Integer.parseInt(printCount));
    }
    public void setPrintFile(Uri InsFile, ImageDivide divide, int size) {
        // sourceWidth comes from the divider's decoded strips, which all share one width; size is
        // this page's row count.
        insFile = InsFile;
        this.divide = divide;
        sourceWidth = divide.getFileWidth();
        sourceHeight = size;
    }

    public void  updateParameter() {
        // Each call rereads all settings. For example, quality "300" gives 300 dpi with economy
        // mode ON, while 600 and 1200 give OFF.
        COLORSPACE_BW = 0;
        COLORSPACE_GRAY = 1;
        COLORSPACE_RGB = 2;
        DUPLEXMODE_SIMPLEX = 0;
        DUPLEXMODE_DUPLEXTOP = 1;
        DUPLEXMODE_DUPLEXSIDE = 2;
        SettingData setting = SettingData.getInstance(contxt);
        int model = setting.getSettingInt(SettingData.KEY_PRINTER_MODEL);
        // モノクロレーザー(LBP)は専用の設定とグレー
        boolean lbp = (model & PaperTable.PAPERMODEL_LBP) != 0;
        PaperTable table = PaperTable.getInstance();
        paperSizeList = table.getPaperSizeList(model);
        paperOffsetList = table.getPaperOffsetList(model);
        paperCommandList = table.getPaperCommandList(model);
        qualityCmdList = table.getQualityCommandList(model);
        paperTypeData = table.getTypeCommandList(model);
        paperSize = setting.getSettingInt(lbp ? SettingData.KEY_PAPERSIZE_LBP : SettingData.KEY_PAPERSIZE);
        mediaType = setting.getSettingInt(lbp ? SettingData.KEY_PAPERTYPE_LBP : SettingData.KEY_PAPERTYPE);
        // The stored quality index must be in range for the model's quality list.
        quality = qualityCmdList.get(setting.getSettingInt(lbp ? SettingData.KEY_PRINTQUALITY_LBP : SettingData.KEY_PRINTQUALITY));
        resolution_x = resolution_y = Integer.parseInt(quality);
        econoMode = resolution_x < 600 ? "ON" : "OFF";
        colorSpace = lbp ? COLORSPACE_GRAY : COLORSPACE_RGB;
        colorModel = lbp ? "Gray" : "RGB";
        theshold = 128;
        duplexMode = setting.getSettingInt(SettingData.KEY_DUPLEX);
        printerName = setting.getSettingString(SettingData.KEY_PRINTER_NAME);
        hostID = Settings.Secure.getString(contxt.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Margins in mm become dots: 3 mm at 600 dpi is round(70.87) = 71, and 4.2 mm at 300 dpi
        // is round(49.61) = 50.
        PaperTable.SizeData offset = paperOffsetList.get(paperSize);
        pageOffsetX = Math.round(offset.width * resolution_x / 25.4f);
        pageOffsetY = Math.round(offset.height * resolution_y / 25.4f);
    }

    public String pjl_Head(String authcode, String printerName, String encode, String userName, String userCode, String hostCode, int landscape, int copies) {
        // JOBATTR lines are written only for non-null, non-empty values. The text ends with ENTER
        // LANGUAGE=PCLXL, so the PCL XL header must follow directly.
        StringBuilder pjl = new StringBuilder(pjl_escape()).append("@PJL\r\n");
        pjl.append("@PJL JOB NAME=\"").append(printOrderNo == null ? "" : printOrderNo).append("\"\r\n");
        pjl.append("@PJL SET STRINGCODESET=").append(encode).append("\r\n");
        if (userName != null)
            pjl.append("@PJL SET USERNAME=\"").append(userName).append("\"\r\n");
        // 認証コードなど機種固有の値はJOBATTRで渡す
        String[][] attrs = {{"AUTHCODE", authcode}, {"USERCODE", userCode}, {"HOSTCODE", hostCode}, {"PRINTERNAME", printerName}};
        for (String[] attr : attrs) {
            if (attr[1] != null && attr[1].length() > 0)
                pjl.append("@PJL SET JOBATTR=\"").append(attr[0]).append('=').append(attr[1]).append("\"\r\n");
        }
        pjl.append("@PJL SET QTY=").append(copies).append("\r\n");
        pjl.append("@PJL SET ORIENTATION=").append(landscape != 0 ? "LANDSCAPE" : "PORTRAIT").append("\r\n");
        pjl.append("@PJL SET RESOLUTION=").append(resolution_x).append("\r\n");
        pjl.append("@PJL SET ECONOMODE=").append(econoMode).append("\r\n");
        pjl.append("@PJL ENTER LANGUAGE=PCLXL\r\n");
        return pjl.toString();
    }
}
