/*
 * Handles the file-detail reply for CallJS.chooseFile. Success only hides the loading indicator;
 * failure runs the base handling first, then hides the indicator and shows a load-failed toast
 * through the WebView's application context.
 */
package com.solterel.android.sdk.javaScript;

import android.webkit.WebView;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.dto.FileDetailRes;
import com.solterel.android.sdk.utils.Utils;
import com.solterel.android.sdk.view.XMLoading;

class FileDetailCallBack extends AjaxCallBack<FileDetailRes> {
	private WebView webview;

	FileDetailCallBack(Class<FileDetailRes> targetClass, WebView webview) {
		super(targetClass);
		this.webview = webview;
	}

	@Override
	public void onSuccess(FileDetailRes result) {
		if (XMLoading.isShowing())
			XMLoading.hide();
	}

	@Override
	public void onFailure(Throwable error, String strMsg) {
		super.onFailure(error, strMsg);
		if (XMLoading.isShowing())
			XMLoading.hide();
		Utils.toastUtil(webview.getContext()
				.getApplicationContext(), "加载失败");
	}
}
