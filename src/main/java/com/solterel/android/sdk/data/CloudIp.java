package com.solterel.android.sdk.data;

import com.solterel.android.utils.AppConfig;

/**
 * 云服务地址
 */
public class CloudIp {
	/** 文件上传服务地址 */
	public static String cloudIp = "http://cloud.vendor.example/";
	/** 网盘页面地址 */
	public static String panUrl = AppConfig.pan_wireless + "/";
}
