/*
 * Shows a message as a short Android toast on the given context.
 */
package com.solterel.android.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class Utils {

	/**
	 * 短提示
	 */
	public static void toastUtil(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
