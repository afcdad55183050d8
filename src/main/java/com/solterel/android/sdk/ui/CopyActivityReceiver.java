/*
 * Reports pay-result broadcasts to CopyActivity's page. Any received broadcast clears wait_status.
 * Success sets back_status to "1" and calls CallJS.paymentBack, while a failure passes the
 * PAY_FAIL_ERROR_INFO extra to CallJS.cancelPay.
 */
package com.solterel.android.sdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.javaScript.CallJS;

class CopyActivityReceiver extends BroadcastReceiver {

	CopyActivity activity;

	CopyActivityReceiver(CopyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		CopyActivity.wait_status = false;
		if (ReceiverUtil.PAY_RESULT_SUCCESS.equals(intent.getAction())) {
			CopyActivity.back_status = "1";
			CallJS.paymentBack(activity.webView);
		} else {
			CallJS.cancelPay(activity.webView, intent.getStringExtra(ReceiverUtil.PAY_FAIL_ERROR_INFO));
		}
	}
}
