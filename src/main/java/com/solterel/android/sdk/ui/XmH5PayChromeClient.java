/*
 * Copies each page title into XmH5Pay's title bar when the title view exists.
 */
package com.solterel.android.sdk.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class XmH5PayChromeClient extends WebChromeClient {

	XmH5Pay activity;

	XmH5PayChromeClient(XmH5Pay activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (activity.mTvTitle != null)
			activity.mTvTitle.setText(title);
	}
}
