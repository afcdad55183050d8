package com.solterel.android.sdk.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.javaScript.CallAndriod;

/**
 * 帮助中心
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class HelpActivity extends XMBaseFragmentActivity {

	public static final int WX_PAY_REQUST_SUCESS = 1;
	public static final int WX_PAY_REQUST_FAIL = 0;
	// This is the same extra key string that CopyActivity and XmH5Pay use.
	public static final String EXTRAS_KEY = "PRINT_APPLY";
	public static final int requestCode_SELECTFILE = 1;

	Handler callAndriodhandler;
	PrintApplyReq printApplyReq;
	CallAndriod callAndriod;
	WebView webView;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init runs before super.onCreate, so loadingDialog is still null during init.
		init();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void init() {
		
	}
	
	@SuppressLint("JavascriptInterface")
	@SuppressWarnings("deprecation")
	protected LinearLayout initView() {
		return null;
	}
	
	@SuppressLint("NewApi")
	protected void loadUrl(String url) {
		
	}
}
