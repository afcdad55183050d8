package com.solterel.android.sdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CopyActivityReceiver extends BroadcastReceiver {

	CopyActivity activity;

	CopyActivityReceiver(CopyActivity activity) {
		// Each receiver is bound to the one activity passed in here.
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
