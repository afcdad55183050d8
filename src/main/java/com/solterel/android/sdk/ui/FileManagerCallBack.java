/*
 * Finishes a select-mode upload for FileManagerActivity. Both outcomes hide the loading dialog
 * shown in onItemClick, keeping the base class's count balanced. Failure shows the message as a
 * toast. Success wraps the uploaded file as a NETWORK_DISK PrintFile and hands it to selectFile,
 * which sets the result and closes the screen.
 */
package com.solterel.android.sdk.ui;

import com.solterel.android.openapi.dto.enums.PrintFileModeEnum;
import com.solterel.android.openapi.dto.model.FileInfo;
import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.callBack.CallBack;

class FileManagerCallBack extends CallBack<FileInfo> {

	FileManagerActivity activity;
	/**
	 * FileManagerActivity passes itself as this context too. It is used for the dialog and the
	 * toast.
	 */
	private XMBaseFragmentActivity context;

	FileManagerCallBack(FileManagerActivity activity, XMBaseFragmentActivity context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onFailure(String errorCodeName, String msg) {
		context.hideLoadingDialog();
		context.makeToast(msg);
	}

	/**
	 * 选中的文件已在网盘，以网盘文件返回
	 */
	@Override
	public void onSuccess(FileInfo fileInfo) {
		context.hideLoadingDialog();
		activity.selectFile(new PrintFile(PrintFileModeEnum.NETWORK_DISK, fileInfo.getSourceCode(),
				fileInfo.getSourceName()));
	}
}
