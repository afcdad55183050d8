/*
 * Drives HelpActivity from page events using the static XMLoading overlay rather than the counted
 * dialog. The overlay is shown at page start and hidden at finish or on error, and the isShowing
 * check makes a repeated hide do nothing. Errors show the WebView's description as a toast, and
 * finish repaints the title progress.
 */
package com.solterel.android.sdk.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solterel.android.sdk.view.XMLoading;

class HelpActivityWebViewClient extends WebViewClient {

	HelpActivity activity;

	HelpActivityWebViewClient(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false keeps every link inside this WebView.
		return false;
	}

	/*
	 * 开始访问服务器以下方法
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		XMLoading.show(activity);
	}

	/*
	 * 当页面加载结束的时候
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		if (XMLoading.isShowing())
			XMLoading.hide();
		activity.setTitleBg(view.getProgress());
	}

	/*
	 * 当网页加载出错时，执行方法
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (XMLoading.isShowing())
			XMLoading.hide();
		activity.makeToast(description);
	}
}
