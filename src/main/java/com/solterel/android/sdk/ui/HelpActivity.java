/*
 * Shows the help page from DateInfo.helpUrl in a WebView under a title bar. Unlike the other web
 * screens, it builds its content and loads the URL after super.onCreate, and it registers no
 * receiver. The back arrow sends HISTORY_GO to HelpActivityHandler when the page has history, and
 * RETURN_BACK otherwise. The handler either steps back or finishes the screen. The hardware back
 * key is not intercepted here.
 */
package com.solterel.android.sdk.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.javaScript.CallAndriod;

/**
 * 帮助中心
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class HelpActivity extends XMBaseFragmentActivity {

	public static final int WX_PAY_REQUST_SUCESS = 1;
	public static final int WX_PAY_REQUST_FAIL = 0;
	public static final String EXTRAS_KEY = "PRINT_APPLY";
	public static final int requestCode_SELECTFILE = 1;

	Handler callAndriodhandler;
	PrintApplyReq printApplyReq;
	CallAndriod callAndriod;
	WebView webView;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init must create callAndriodhandler before initView gives it to CallAndriod and to the
		// back arrow.
		init();
		super.onCreate(savedInstanceState);
		// Content is set only after init has requested no title, as Android requires.
		setContentView(initView());
		loadUrl(DateInfo.helpUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void init() {
		aty = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		callAndriodhandler = new HelpActivityHandler(this);
	}
	
	@SuppressLint("JavascriptInterface")
	@SuppressWarnings("deprecation")
	protected LinearLayout initView() {
		LinearLayout mllBody = new LinearLayout(this);
		mllBody.setOrientation(LinearLayout.VERTICAL);
		mllBody.addView(initTitleBar("帮助中心"));
		// The arrow is always visible here, because this screen's web client does not toggle it.
		mIvLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 返回上一页，没有时关闭帮助
				callAndriodhandler.sendEmptyMessage(webView.canGoBack() ? CallAndriod.HISTORY_GO
						: CallAndriod.RETURN_BACK);
			}
		});

		callAndriod = new CallAndriod(this, callAndriodhandler);
		webView = initWebView(new HelpActivityWebViewClient(this), new HelpActivityChromeClient(this), callAndriod);
		// Height 0 with weight 1 makes the WebView fill the space under the title bar.
		mllBody.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return mllBody;
	}
	
	@SuppressLint("NewApi")
	protected void loadUrl(String url) {
		webView.loadUrl(url);
	}
}
