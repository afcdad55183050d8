package com.solterel.android.sdk.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.enums.ScanTypeEnum;
import com.solterel.android.sdk.javaScript.CallAndriod;

import java.util.List;

/**
 * 在线复印
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class CopyActivity extends XMBaseFragmentActivity {

	// Pay result codes: 1 means success, 0 means failure.
	public static final int WX_PAY_REQUST_SUCESS = 1;
	public static final int WX_PAY_REQUST_FAIL = 0;
	public static final String EXTRAS_KEY = "PRINT_APPLY";
	public static final int requestCode_SELECTFILE = 1;
	WebView webView;

	// Static, so every instance shares it and it keeps its value after the activity is destroyed.
	// It starts as "0".
	public static String back_status = "0";

	public static boolean wait_status = false;

	public static ScanTypeEnum scanType;

	Handler wxhandler;
	Handler callAndriodhandler;
	PrintApplyReq printApplyReq;
	CallAndriod callAndriod;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init runs before super.onCreate, so the base class has not yet created loadingDialog and
		// init must not show it.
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
			// Consuming the back key keeps it from the default handling, so back does not leave
			// this screen. Other keys go to super.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void downLoad(final List<String> lastSaleUrlList) {
		
	}

}
