/*
 * Copies each loaded page's title into CopyActivity's title bar, and skips this when the title
 * view has not been built.
 */
package com.solterel.android.sdk.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CopyActivityChromeClient extends WebChromeClient {

	CopyActivity activity;

	CopyActivityChromeClient(CopyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (activity.mTvTitle != null)
			activity.mTvTitle.setText(title);
	}
}
