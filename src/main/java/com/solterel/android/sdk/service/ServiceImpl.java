package com.solterel.android.sdk.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.fragment.ProgressFragment;
import com.solterel.android.sdk.ui.XmH5Pay;

public class ServiceImpl {

	/**
	 * Hands the print request to the cashier screen XmH5Pay; its pay result broadcasts reach
	 * callBack: the merchant order number on success, the error text on failure. The activity is the
	 * one that the ProgressFragment committed just before joins; that commit runs on the main
	 * looper, so the hand-over is posted behind it.
	 */
	public static void printToProcessDialog(final PrintApplyReq req, final CallBack<String> callBack) {
		final String merchantOrderNo = DateInfo.MERCHANT_ORDER_NO;
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				Activity aty = ProgressFragment.currentActivity();
				final Context app = aty.getApplicationContext();
				IntentFilter filter = new IntentFilter(ReceiverUtil.PAY_RESULT_SUCCESS);
				filter.addAction(ReceiverUtil.PAY_RESULT_FAIL);
				BroadcastReceiver receiver = new BroadcastReceiver() {

					@Override
					public void onReceive(Context context, Intent intent) {
						app.unregisterReceiver(this);
						ProgressFragment.dismissCurrent();
						if (callBack == null)
							return;
						if (ReceiverUtil.PAY_RESULT_SUCCESS.equals(intent.getAction())) {
							callBack.onSuccess(merchantOrderNo);
						} else {
							callBack.onFailure(ReceiverUtil.PAY_RESULT_FAIL,
									intent.getStringExtra(ReceiverUtil.PAY_FAIL_ERROR_INFO));
						}
					}
				};
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
				} else {
					app.registerReceiver(receiver, filter);
				}
				Intent intent = new Intent(aty, XmH5Pay.class);
				intent.putExtra(XmH5Pay.EXTRAS_KEY, req);
				aty.startActivity(intent);
			}
		});
	}
}
