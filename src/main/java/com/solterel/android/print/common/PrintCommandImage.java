package com.solterel.android.print.common;

import android.content.Context;
import android.net.Uri;

import com.ali.fixHelper;

import java.util.ArrayList;

/**
 * Many fields here are static: authCode, copyNum, printCount, copyCount, the URLs, paperSize. They
 * are shared by all instances and written from other classes; PrintImagesTask sets authCode.
 */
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
	 * Static with a start value of 1. A value set for one job stays for the next one unless it is
	 * reset.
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
	 * size is accepted but not stored; only the context is kept.
	 */
	public PrintCommandImage(Context contxt, int size) {
		this.contxt = contxt;
	}

	// 32bit値をビッグエンディアンの4バイトに変換
	static byte[] toBytes(int i) {
		byte[] result = new byte[4];
		result[3] = (byte) (i & 0xFF);
		result[2] = (byte) (i>>>8 & 0xFF);
		result[1] = (byte) (i>>>16 & 0xFF);
		result[0] = (byte) (i>>>24 & 0xFF);
		return result;
	}

	/**
	 * Strings kept separate from the int copyNum, so the two can disagree.
	 */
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
	 * These are not constants. Like any int field they start at 0, so they only hold distinct
	 * values once assigned.
	 */
	private int COLORSPACE_BW;
	private int COLORSPACE_GRAY;

	//DuplexMode: long-edge/short-edge/none
	private int DUPLEXMODE_DUPLEXTOP;
	private int DUPLEXMODE_DUPLEXSIDE;
	private int DUPLEXMODE_SIMPLEX;

    private native ArrayList<Byte> pclxl_SimplexPageMode();	/// 4間違えたらフリーズ？

    private native ArrayList<Byte>  pclxl_BlockHeight(int height);

    private native ArrayList<Byte>  pclxl_DestinationsSize(int size);

    private native ArrayList<Byte> pclxl_CloseDataSource();

    private native ArrayList<Byte> pclxl_PageCopies();

    //Session
    private native ArrayList<Byte> pclxl_BeginSession();
    private native ArrayList<Byte> pclxl_EndSession();
    private native ArrayList<Byte> pclxl_MediaBorder();

    private native ArrayList<Byte> pclxl_EndPage();

    //Page
    private native ArrayList<Byte> pclxl_BeginPage();
    private native ArrayList<Byte> pclxl_MediaType();
    private native ArrayList<Byte> pclxl_MediaSource();
    private native ArrayList<Byte> pclxl_MediaSize();

    private native ArrayList<Byte> pclxl_SourceWidth();

    private native ArrayList<Byte> pclxl_ImageData(int size);

    private native ArrayList<Byte> pclxl_Measure();

    private native ArrayList<Byte> pclxl_UnitsPerMeasure();

    private native ArrayList<Byte> pclxl_OpenDataSource();

    private native ArrayList<Byte> pclxl_SetColorSpace();

    private native ArrayList<Byte> pclxl_SourceHeight(int size);

    private native ArrayList<Byte> pclxl_ColorDepth();

    private native ArrayList<Byte> pclxl_ColorMapping();

    private native ArrayList<Byte>  pclxl_Orientation();

    private native ArrayList<Byte> pclxl_SetCursor(int y);

    private native ArrayList<Byte> pclxl_CompressMode();

    private native ArrayList<Byte> pclxl_SetLineCap();

    private native ArrayList<Byte> pclxl_StartLine();

    private native ArrayList<Byte> pclxl_SetPageOrigin();

    private native ArrayList<Byte>  pclxl_SetLineJob();

    private native ArrayList<Byte> pclxl_SetROP();		/// 3間違えたらフリーズ？

    private native ArrayList<Byte> pclxl_BeginImage(int i);

    private native ArrayList<Byte> pclxl_SetPageScale();

    private native ArrayList<Byte> pclxl_ReadImage(int size);

    private native ArrayList<Byte> pclxl_ErrorReport();

    private native ArrayList<Byte> pclxl_LOFCopies();

    private native String pjl_escape();

    public native byte[]  createPCLXL_BlockHeader(int rasterSize);

    private native ArrayList<Byte> pclxl_HeaderComment();

    private native ArrayList<Byte>  DirectToPmapChecksum();

    private native byte[]  byteTableConvert(int mediatype, int colorSpace);

    private native ArrayList<Byte> convertArrayByte(byte[] data);

    public native byte[] createPCLXL_Header();

    public native byte[] createPCLXL_Footer();

    public native byte[] createPCLXL_PageHeader();

    public native byte[]  createPCLXL_PageFooter();

    public native byte[]  byteArraytobyte(ArrayList<Byte> array);

    public native String  pjl_Foot();

    /**
     * Two overloads of pjl_Head. The two-argument call and the eight-argument call are told apart
     * by argument count alone.
     */
    public native String  pjl_Head(String printCount,String userName);
    public native void setPrintFile(Uri InsFile, ImageDivide divide, int size);

    public native void  updateParameter();

    public native String pjl_Head(String authcode, String printerName, String encode, String userName, String userCode, String hostCode, int landscape, int copies);
}
