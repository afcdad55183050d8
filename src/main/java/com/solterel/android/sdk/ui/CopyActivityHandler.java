/*
 * Shows the outcome of CopyActivity's download thread as a toast: what 1 carries the save folder
 * path in obj, and any other value means the save failed.
 */
package com.solterel.android.sdk.ui;

import android.os.Handler;
import android.os.Message;

class CopyActivityHandler extends Handler {

	CopyActivity activity;

	CopyActivityHandler(CopyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 转存的结果：1成功，0失败
		if (msg.what == 1) {
			activity.makeToast("已保存到" + msg.obj);
		} else {
			activity.makeToast("保存失败");
		}
	}
}
