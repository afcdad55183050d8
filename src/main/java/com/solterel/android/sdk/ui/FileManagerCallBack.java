package com.solterel.android.sdk.ui;

import com.solterel.android.openapi.dto.model.FileInfo;
import com.solterel.android.sdk.callBack.CallBack;

class FileManagerCallBack extends CallBack<FileInfo> {

	FileManagerActivity activity;
	private XMBaseFragmentActivity context;

	/**
	 * Stores both the file-manager activity and a base activity context. They need not be the same
	 * object.
	 */
	FileManagerCallBack(FileManagerActivity activity, XMBaseFragmentActivity context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onFailure(String errorCodeName, String msg) {
	}

	@Override
	public void onSuccess(FileInfo fileInfo) {
	}
}
