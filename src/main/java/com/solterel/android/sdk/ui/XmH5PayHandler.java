package com.solterel.android.sdk.ui;

import android.os.Handler;
import android.os.Message;

class XmH5PayHandler extends Handler {

	XmH5Pay activity;

	XmH5PayHandler(XmH5Pay activity) {
		// The handler holds a strong reference, so the activity stays reachable while messages for
		// this handler are queued.
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}

}
