/*
 * Action names for order broadcasts, plus a helper that sends one. notifyOrder puts the order
 * detail under the extra key apiOrderDetail, so a receiver registered for the same action reads it
 * back with that key.
 */
package com.solterel.android.sdk.data;

import android.content.Context;
import android.content.Intent;

import com.solterel.android.sdk.api.req.ApiOrderDetail;

public class ReceiverUtil {
	public static final String PAY_RESULT_SUCCESS = "PAY_RESULT_SUCCESS";
	public static final String PAY_RESULT_FAIL = "PAY_RESULT_FAIL";
	public static final String TO_PAY = "TO_PAY";
	public static final String PAY_FAIL_ERROR_INFO = "PAY_RESULT_FAIL_ERROR_INFO";
	public static final String PRINT_STATUS = "PRINT_STATUS";// 打印状态

	/**
	 * 发送订单信息广播
	 * 
	 * @param context
	 * @param action
	 * @param info
	 */
	public static void notifyOrder(Context context, String action,
			ApiOrderDetail info) {
		Intent _intent = new Intent(action);
		_intent.putExtra("apiOrderDetail", info);
		context.sendBroadcast(_intent);
	}
}
