/*
 * Uploads one local file as a multipart post and reports the outcome through a CallBack. Success
 * delivers the response's source info; otherwise the callback gets the transport error or the
 * response's error code and message.
 */
package com.solterel.android.sdk.utils;

import java.io.File;
import java.io.FileNotFoundException;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.http.AsyncHttpClient;
import com.solterel.android.http.RequestParams;
import com.solterel.android.openapi.dto.FileUploadRes;
import com.solterel.android.openapi.dto.model.FileInfo;
import com.solterel.android.sdk.callBack.CallBack;

public class UploadUtils {

	/**
	 * 以multipart提交文件到url，应答的sourceInfo交给callBack
	 * 
	 * @param url
	 *            上传地址
	 * @param path
	 *            本地文件路径
	 */
	public static void uploadFile(String url, String path, final CallBack<FileInfo> callBack) {
		RequestParams params = new RequestParams();
		try {
			// A missing file fails here, synchronously, before any request is sent.
			params.put("file", new File(path));
		} catch (FileNotFoundException e) {
			callBack.onFailure(e, e.getMessage());
			return;
		}
		new AsyncHttpClient().post(url, params, new AjaxCallBack<FileUploadRes>(FileUploadRes.class) {

			@Override
			public void onFailure(Throwable t, String strMsg) {
				callBack.onFailure(t, strMsg);
			}

			@Override
			public void onSuccess(FileUploadRes res) {
				// A response that arrives but reports failure still goes to onFailure, with the
				// server's code and message.
				if (res.isSuccess()) {
					callBack.onSuccess(res.getSourceInfo());
				} else {
					callBack.onFailure(res.getErrorCode(), res.getErrorMsg());
				}
			}
		});
	}
}
