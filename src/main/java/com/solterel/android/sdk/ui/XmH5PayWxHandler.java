/*
 * Acts on the outcome of starting WeChat pay for XmH5Pay. Success marks the screen as waiting and
 * closes the page's payment panel. Failure becomes a PAY_RESULT_FAIL broadcast that
 * XmH5PayReceiver passes on to the page.
 */
package com.solterel.android.sdk.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.javaScript.CallJS;

class XmH5PayWxHandler extends Handler {

	XmH5Pay activity;

	XmH5PayWxHandler(XmH5Pay activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case XmH5Pay.WX_PAY_REQUST_SUCESS:
			// 已唤起微信，支付结果由微信回调后广播
			XmH5Pay.wait_status = true;
			CallJS.closePayment(activity.webView);
			break;
		case XmH5Pay.WX_PAY_REQUST_FAIL:
			Intent intent = new Intent(ReceiverUtil.PAY_RESULT_FAIL);
			// Uses a fixed failure text when msg.obj is null.
			intent.putExtra(ReceiverUtil.PAY_FAIL_ERROR_INFO, msg.obj != null ? (String) msg.obj : "微信支付失败");
			activity.sendBroadcast(intent);
			break;
		}
	}
}
