/*
 * Carries out, on the main thread, the requests the web page sends through CallAndriod, keyed by
 * its message codes. These close the activity, show help, show or hide loading, step back in
 * history, store a print callback or start payment. Codes with no case, such as MODEL_VIEW, are
 * ignored.
 */
package com.solterel.android.sdk.fragment;

import android.os.Handler;
import android.os.Message;

import com.solterel.android.sdk.api.req.PayOrder;
import com.solterel.android.sdk.javaScript.CallAndriod;
import com.solterel.android.sdk.view.XMLoading;

class PanHandler extends Handler {
	PanFragment fragment;
	PanHandler(PanFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case CallAndriod.RETURN_BACK:
			fragment.aty.finish();
			break;
		case CallAndriod.SHOW_HELP:
			if (fragment != null)
				fragment.aty.showHelp();
			break;
		case CallAndriod.SHOW_LOADING:
			if (fragment != null)
				XMLoading.show(fragment.aty, "加载中", true);
			break;
		case CallAndriod.HISTORY_GO:
			// Steps back one page, and only when the history allows it.
			if (fragment != null && fragment.webView.canGoBack())
				fragment.webView.goBack();
			break;
		case CallAndriod.HIDE_LOADING:
			if (fragment != null && XMLoading.isShowing())
				XMLoading.hide();
			break;
		case CallAndriod.TO_WP_PRINT:
			// js的回调方法 wpPrint
			fragment.aty.mwpPrintCallBack = (String) msg.obj;
			break;
		case CallAndriod.SELECT_FILE:
			// js的回调方法 selectFile
			break;
		case CallAndriod.TO_PAY:
			// js的回调方法 pay
			fragment.aty.topay((PayOrder) msg.obj);
			break;
		}
	}
}
