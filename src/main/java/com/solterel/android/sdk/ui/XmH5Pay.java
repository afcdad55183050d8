package com.solterel.android.sdk.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.javaScript.CallAndriod;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class XmH5Pay extends XMBaseFragmentActivity {
	public static final int WX_PAY_REQUST_SUCESS = 1;
	public static final int WX_PAY_REQUST_FAIL = 0;
	public static final String EXTRAS_KEY = "PRINT_APPLY";
	// This key is separate from EXTRAS_KEY, so a copy request and a print request travel in
	// different extras.
	public static final String EXTRAS_COPY_KEY = "COPY_APPLY";
	public static final int requestCode_SELECTFILE = 1;

	WebView webView;

	// These static fields are shared by every instance and kept after onDestroy. They are separate
	// from CopyActivity's fields of the same names.
	public static String back_status = "0";

	public static boolean wait_status = false;

	Handler wxhandler;
	Handler callAndriodhandler;
	PrintApplyReq printApplyReq;
	CallAndriod callAndriod;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * 加载下单 刷新下单页
	 */
	protected void loadPostUrl(PrintFile printApplyReq) {
		
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init runs before super.onCreate, so loadingDialog does not exist yet.
		init();
		super.onCreate(savedInstanceState);
	}

	private void init() {
		
	}

	private BroadcastReceiver mBroadcastReceiver;

	public void _registerReceiver() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("JavascriptInterface")
	@SuppressWarnings("deprecation")
	protected LinearLayout initView() {
		return null;
	}

	protected void loadUrl(String url) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consuming the back key blocks the default back handling on this screen. Other keys
			// reach super.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
