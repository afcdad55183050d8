/*
 * Puts each page title into HelpActivity's title bar, relying on initView having built the bar
 * before any page loads.
 */
package com.solterel.android.sdk.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HelpActivityChromeClient extends WebChromeClient {

	HelpActivity activity;

	HelpActivityChromeClient(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.mTvTitle.setText(title);
	}
}
