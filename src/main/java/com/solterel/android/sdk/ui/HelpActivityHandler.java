/*
 * Handles bridge messages for the help page. RETURN_BACK finishes the screen, HISTORY_GO steps
 * back only when there is history, and the loading codes toggle the XMLoading overlay. Any other
 * code, such as download or pay, is ignored.
 */
package com.solterel.android.sdk.ui;

import android.os.Handler;
import android.os.Message;

import com.solterel.android.sdk.javaScript.CallAndriod;
import com.solterel.android.sdk.view.XMLoading;

class HelpActivityHandler extends Handler {

	HelpActivity activity;

	HelpActivityHandler(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case CallAndriod.RETURN_BACK:
			activity.finish();
			break;
		case CallAndriod.HISTORY_GO:
			if (activity.webView.canGoBack())
				activity.webView.goBack();
			break;
		case CallAndriod.SHOW_LOADING:
			XMLoading.show(activity, "加载中", true);
			break;
		case CallAndriod.HIDE_LOADING:
			if (XMLoading.isShowing())
				XMLoading.hide();
			break;
		}
	}
}
