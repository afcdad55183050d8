package com.solterel.android.sdk.data;

/**
 * 云服务下单常量
 */
public class CloudConstant {
	/** 第三方下单服务名 */
	public static String DSF_SERVICE = "dsf_print";
	/** 订单来源 */
	public static String sourceCode = "SDK";
}
