/*
 * Calls into the web page by loading javascript: URLs in a WebView, with fixed function names for
 * payment results. chooseFile instead requests a file's details from the open API, using the
 * member code and token in DateInfo, and FileDetailCallBack handles the reply.
 */
package com.solterel.android.sdk.javaScript;

import android.webkit.WebView;

import com.solterel.android.openapi.PanOpenApiHttp;
import com.solterel.android.openapi.dto.FileDetailReq;
import com.solterel.android.openapi.dto.FileDetailRes;
import com.solterel.android.openapi.dto.enums.ModuleCodeEnum;
import com.solterel.android.openapi.dto.enums.ProjectCodeEnum;
import com.solterel.android.sdk.data.DateInfo;

public class CallJS {
	private static final String TAG = "CallJS";

	public static void call(WebView webview, String fun) {
		webview.loadUrl("javascript: " + fun);
	}

	public static void cancelPay(WebView webview, String errorInfo) {
		// errorInfo is placed between single quotes as a string argument, so x becomes
		// cancelPay('x').
		call(webview, "cancelPay('" + errorInfo + "')");
	}

	public static void paymentBack(WebView webview) {
		call(webview, "paymentBack()");
	}

	public static void closePayment(WebView webview) {
		call(webview, "closePayment()");
	}

	public static void chooseFile(WebView webview, String sourceCode) {
		PanOpenApiHttp.fileDetail(new FileDetailReq(ModuleCodeEnum.XC,
				ProjectCodeEnum.MEMBER, DateInfo.MEMBER_CODE, DateInfo.TOKEN,
				sourceCode), new FileDetailCallBack(FileDetailRes.class, webview));
	}
}
