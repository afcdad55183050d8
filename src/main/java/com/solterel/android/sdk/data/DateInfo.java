/*
 * Process-wide static settings read by the SDK's requests, web pages and uploads. Values stay
 * until overwritten and are shared by every caller. setPrinter keeps at most one printer
 * identifier set at a time.
 */
package com.solterel.android.sdk.data;

/**
 * 静态公共参数类
 * 
 * 
 */
public class DateInfo {
	public static String THIRD_PART_INDEX;
	public static String MERCHANT_CODE;
	public static String MERCHANT_SIGN_KEY;
	public static String USER_ID;
	/** ATM打印的用户id */
	public static String ATM_USER_ID;
	/** 打印机SN */
	public static String PRINTER_SN;
	/** 打印机标识 */
	public static String PRINTER_CODE;
	
	/** 经度 */
	public static Double LONGITUDE;
	/** 纬度 */
	public static Double LATIDUDE;
	/** 类型 */
	public static int style;
	/** 请求地址 可传入自定义地址 */
	public static String helpUrl = null;
	/** 接口版本 */
	public static int apiVerSion;
	/** 会员id */
	public static String MEMBER_CODE;
	/**
	 * sessionid的名称
	 */
	public static String TOKEN;
	/**
	 * 微官网下单生成的单号
	 */
	public static String MERCHANT_ORDER_NO;

	/**
	 * @param printerCode
	 *            设备编号（与dev二选一） 如果sn和code都传递则会按照code有效
	 * @param dev
	 *            设备SN（与code二选一）
	 */
	public static void setPrinter(String printerCode, String dev) {
		// Both fields are cleared first, so no identifier from an earlier call survives. For
		// example, setPrinter("P1", "S1") gives code P1 and SN null, and setPrinter(null, null)
		// leaves both null.
		PRINTER_CODE = PRINTER_SN = null;
		if (printerCode != null) {
			PRINTER_CODE = printerCode;
		} else {
			if (dev != null) {
				PRINTER_SN = dev;
			}
		}
	}
}
