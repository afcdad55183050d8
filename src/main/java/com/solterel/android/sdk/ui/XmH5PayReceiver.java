/*
 * Reports pay-result broadcasts to XmH5Pay's page. Any broadcast clears wait_status. Success sets
 * back_status to "1", so a later RETURN_BACK sends no cancel, and calls paymentBack. A failure
 * passes its error text to cancelPay.
 */
package com.solterel.android.sdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.javaScript.CallJS;

class XmH5PayReceiver extends BroadcastReceiver {

	XmH5Pay activity;

	XmH5PayReceiver(XmH5Pay activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		XmH5Pay.wait_status = false;
		if (ReceiverUtil.PAY_RESULT_SUCCESS.equals(intent.getAction())) {
			XmH5Pay.back_status = "1";
			CallJS.paymentBack(activity.webView);
		} else {
			// The filter admits only success and fail, so this branch handles PAY_RESULT_FAIL.
			CallJS.cancelPay(activity.webView, intent.getStringExtra(ReceiverUtil.PAY_FAIL_ERROR_INFO));
		}
	}
}
