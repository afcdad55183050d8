/*
 * Copies each page title the WebView reports into the hosting activity's title view, when that
 * view exists.
 */
package com.solterel.android.sdk.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PanChromeClient extends WebChromeClient {
	PanFragment fragment;
	PanChromeClient(PanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (fragment.aty.mTvTitle != null)
			fragment.aty.mTvTitle.setText(title);
	}
}
