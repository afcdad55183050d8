package com.solterel.android.sdk.ui;

import android.os.Handler;
import android.os.Message;

class HelpActivityHandler extends Handler {

	HelpActivity activity;

	HelpActivityHandler(HelpActivity activity) {
		// The handler holds a strong reference, so the activity stays reachable while messages for
		// this handler are queued.
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

	}
}
