/*
 * Handles the result of uploading a local file. On success it builds a new print order around the
 * returned FileInfo and passes both to the hosting activity; on failure it logs and toasts the
 * message. Both paths hide the loading indicator shown before the upload.
 */
package com.solterel.android.sdk.fragment;

import java.util.UUID;

import android.util.Log;

import com.solterel.android.openapi.dto.model.FileInfo;
import com.solterel.android.sdk.api.req.ApiOrder;
import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.data.CloudConstant;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.ui.XMBaseFragmentActivity;
import com.solterel.android.sdk.view.XMLoading;

class LocalFileInfoCallBack extends CallBack<FileInfo> {
	LocalFragment fragment;
	private XMBaseFragmentActivity _fileManagerActivity;

	LocalFileInfoCallBack(LocalFragment fragment,
			XMBaseFragmentActivity context) {
		this.fragment = fragment;
		this._fileManagerActivity = context;
	}

	@Override
	public void onSuccess(FileInfo t) {
		if (XMLoading.isShowing())
			XMLoading.hide();
		ApiOrder order = new ApiOrder();
		order.setService(CloudConstant.DSF_SERVICE);
		order.setSourceCode(CloudConstant.sourceCode);
		// A fresh random UUID per upload gives each order its own merchant order number.
		order.setMerchantOrderNo(UUID.randomUUID().toString());
		order.setMerchantCode(DateInfo.MERCHANT_CODE);
		order.setSign(DateInfo.LONGITUDE + "," + DateInfo.LATIDUDE);
		
		_fileManagerActivity.initOrder(order, t);
	}

	@Override
	public void onFailure(String code, String message) {
		if (XMLoading.isShowing())
			XMLoading.hide();
		Log.e("LocalFragment", code+"---"+message);
		_fileManagerActivity.makeToast(message);
	}
}
