package com.solterel.android.sdk.ui;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.dto.OnlineprintPayArgumentsRes;

class CopyActivityPayCallBack extends AjaxCallBack<OnlineprintPayArgumentsRes> {

	CopyActivityWxHandler handler;

	private String instCode;

	CopyActivityPayCallBack(CopyActivityWxHandler handler, Class<OnlineprintPayArgumentsRes> clazz, String instCode) {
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
