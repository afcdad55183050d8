/*
 * Fills LocalFragment's list from search-result messages on the thread that created it. Only what
 * == 1 is acted on; msg.obj must then be a List of PrintFile, and the loading indicator is hidden
 * even if fragment is null.
 */
package com.solterel.android.sdk.fragment;

import java.util.List;

import android.os.Handler;
import android.os.Message;

import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.view.XMLoading;

class LocalSearchHandler extends Handler {
	LocalFragment fragment;

	LocalSearchHandler(LocalFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (fragment != null)
				LocalFragment.fileAdapterOf(fragment).setData((List<PrintFile>) msg.obj);
			if (XMLoading.isShowing())
				XMLoading.hide();
		}
	}
}
