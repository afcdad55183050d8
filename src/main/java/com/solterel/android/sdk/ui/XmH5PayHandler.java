/*
 * Dispatches bridge messages for XmH5Pay and ignores unknown codes. RETURN_BACK broadcasts a
 * cancel first if no payment succeeded, then finishes the screen. SELECT_FILE opens
 * FileManagerActivity in select mode for a result. TO_PAY, sent by the page or by init's
 * direct-pay branch, fetches WeChat pay arguments and passes them to XmH5PayPayCallBack.
 */
package com.solterel.android.sdk.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solterel.android.openapi.ATMOpenApiHttp;
import com.solterel.android.openapi.dto.OnlineprintPayArgumentsReq;
import com.solterel.android.openapi.dto.OnlineprintPayArgumentsRes;
import com.solterel.android.sdk.api.req.PayOrder;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.enums.PayMethodEnum;
import com.solterel.android.sdk.javaScript.CallAndriod;
import com.solterel.android.sdk.view.XMLoading;

class XmH5PayHandler extends Handler {

	XmH5Pay activity;

	XmH5PayHandler(XmH5Pay activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case CallAndriod.RETURN_BACK:
			// 没有支付就离开收银台，按支付失败通知
			if ("0".equals(XmH5Pay.back_status)) {
				// Sent before finish so that listeners for PAY_RESULT_FAIL learn the payment was
				// abandoned.
				Intent intent = new Intent(ReceiverUtil.PAY_RESULT_FAIL);
				intent.putExtra(ReceiverUtil.PAY_FAIL_ERROR_INFO, "取消支付");
				activity.sendBroadcast(intent);
			}
			activity.finish();
			break;
		case CallAndriod.SHOW_HELP:
			activity.showHelp();
			break;
		case CallAndriod.SHOW_LOADING:
			XMLoading.show(activity, "加载中", true);
			break;
		case CallAndriod.HIDE_LOADING:
			if (XMLoading.isShowing())
				XMLoading.hide();
			break;
		case CallAndriod.HISTORY_GO:
			if (activity.webView.canGoBack())
				activity.webView.goBack();
			break;
		case CallAndriod.SELECT_FILE:
			Intent intent = new Intent(activity, FileManagerActivity.class);
			// Select mode makes the file manager upload the file and return it, rather than print
			// it.
			intent.putExtra(FileManagerActivity.IS_SELECT_FILE, true);
			activity.startActivityForResult(intent, XmH5Pay.requestCode_SELECTFILE);
			break;
		case CallAndriod.TO_PAY:
			// 取订单的支付参数，微信支付
			PayOrder order = (PayOrder) msg.obj;
			ATMOpenApiHttp.onlineprintPayArguments(new OnlineprintPayArgumentsReq(DateInfo.MEMBER_CODE,
					order.getMerchantOrderNo(), DateInfo.TOKEN), new XmH5PayPayCallBack(this,
					OnlineprintPayArgumentsRes.class, PayMethodEnum.WECHAT.name()));
			break;
		}
	}

}
