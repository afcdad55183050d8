/*
 * Ties CopyActivity's loading dialog, back arrow and title progress bar to page load events, and
 * shows a toast when a page fails to load.
 */
package com.solterel.android.sdk.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CopyActivityWebViewClient extends WebViewClient {

	CopyActivity activity;

	CopyActivityWebViewClient(CopyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false keeps every link inside this WebView instead of handing it to another
		// app.
		return false;
	}

	/*
	 * 开始访问服务器以下方法
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Each start adds one to the base class's dialog count, and the dialog only closes once
		// every start has a matching finish.
		activity.showLoadingDialog();
	}

	/*
	 * 当页面加载结束的时候
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideLoadingDialog();
		// The back arrow is shown only when the page has history to go back to.
		activity.mIvLeft.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
		// Paints the title background to match the load progress.
		activity.setTitleBg(view.getProgress());
	}

	/*
	 * 当网页加载出错时，执行方法
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.makeToast("加载失败");
	}
}
