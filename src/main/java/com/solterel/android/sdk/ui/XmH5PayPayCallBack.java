/*
 * Turns the pay-argument response for XmH5Pay into a WeChat payment. A failed response posts
 * WX_PAY_REQUST_FAIL with the error text to the activity's wxhandler. A successful one maps the
 * arguments to WechatInfo and starts WxpayTask, which reports back to that wxhandler.
 */
package com.solterel.android.sdk.ui;

import com.alibaba.fastjson.JSON;
import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.dto.OnlineprintPayArgumentsRes;
import com.solterel.android.sdk.api.model.PayInfo;
import com.solterel.android.sdk.api.model.WechatInfo;
import com.solterel.android.sdk.pay.WxpayTask;

class XmH5PayPayCallBack extends AjaxCallBack<OnlineprintPayArgumentsRes> {

	XmH5PayHandler handler;

	/**
	 * The payment method name. XmH5PayHandler passes PayMethodEnum.WECHAT.name().
	 */
	private String instCode;

	XmH5PayPayCallBack(XmH5PayHandler handler, Class<OnlineprintPayArgumentsRes> clazz, String instCode) {
		super(clazz);
		this.handler = handler;
		this.instCode = instCode;
	}

	@Override
	public void onSuccess(OnlineprintPayArgumentsRes obj) {
		if (!obj.isSuccess()) {
			handler.activity.wxhandler.obtainMessage(XmH5Pay.WX_PAY_REQUST_FAIL, obj.getErrorMsg()).sendToTarget();
			return;
		}
		// 支付参数按名字填入微信支付信息
		WechatInfo wechatInfo = JSON.parseObject(JSON.toJSONString(obj.getInstArguments()), WechatInfo.class);
		PayInfo payInfo = new PayInfo(wechatInfo);
		// WxpayTask takes the WeChat info as a JSON string, and its result messages go to
		// XmH5PayWxHandler.
		new WxpayTask(handler.activity, handler.activity.wxhandler).pay(instCode,
				JSON.toJSONString(payInfo.getWechatInfo()));
	}

}
