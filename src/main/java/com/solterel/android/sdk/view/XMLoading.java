/*
 * Keeps at most one LoadingDialog in a static field. Each show dismisses the previous dialog
 * first, and hide dismisses it and forgets it.
 */
package com.solterel.android.sdk.view;

import android.content.Context;

/**
 * 全局加载提示，同一时间只显示一个
 */
public class XMLoading {

	private static LoadingDialog loadingDialog;

	public static void show(Context context) {
		show(context, null, true);
	}

	/**
	 * @param msg
	 *            提示文字，为null时不显示
	 * @param cancelable
	 *            是否可以取消
	 */
	public static void show(Context context, String msg, boolean cancelable) {
		hide();
		loadingDialog = new LoadingDialog(context);
		if (msg != null)
			loadingDialog.setTitle(msg);
		loadingDialog.setCancelable(cancelable);
		loadingDialog.show();
	}

	public static void hide() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public static boolean isShowing() {
		// This is also false when the dialog was dismissed by cancelling, since the field then
		// still holds it.
		return loadingDialog != null && loadingDialog.isShowing();
	}
}
