package com.solterel.android.sdk.ui;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.dto.OnlineprintPayArgumentsRes;

class XmH5PayPayCallBack extends AjaxCallBack<OnlineprintPayArgumentsRes> {

	XmH5PayHandler handler;

	private String instCode;

	XmH5PayPayCallBack(XmH5PayHandler handler, Class<OnlineprintPayArgumentsRes> clazz, String instCode) {
		// clazz goes to AjaxCallBack as the response type. handler and instCode are stored for
		// this one request.
		super(clazz);
		this.handler = handler;
		this.instCode = instCode;
	}

	@Override
	public void onSuccess(OnlineprintPayArgumentsRes obj) {

	}

}
