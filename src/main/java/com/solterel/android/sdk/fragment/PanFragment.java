/*
 * Hosts the member web pages in a WebView and links them to the app. init enables JavaScript and
 * storage, attaches PanWebViewClient for navigation and PanChromeClient for titles, and exposes
 * CallAndriod to the page as the object xiaoma, whose calls reach PanHandler as messages. The
 * first URL carries the merchant code, token and style from DateInfo.
 */
package com.solterel.android.sdk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solterel.android.sdk.R;
import com.solterel.android.sdk.data.CloudIp;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.javaScript.CallAndriod;
import com.solterel.android.sdk.ui.XMBaseFragmentActivity;

/***
 * 框架Fragment
 * 
 */
public class PanFragment extends BaseFragment {

	WebView webView;
	XMBaseFragmentActivity aty;

	/**
	 * js交互类
	 */
	CallAndriod callAndriod;
	/**
	 * js交互handler
	 */
	Handler callAndriodhandler;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The activity must be an XMBaseFragmentActivity, because the clients and handler read
		// fragment.aty.
		aty = (XMBaseFragmentActivity) getActivity();
		aty.currentFragment = this;
		init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xc_fragment_pan, container,
				false);
		webView = (WebView) view.findViewById(R.id.webView);
		return view;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDatabaseEnabled(true);// 数据库存储  
		// 设置缓存模式, 开启DOM storage
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);

		// 设置缓存模式, 开启DOM storage
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new PanWebViewClient(this));
		// The handler is created here, on the main thread. Page calls into CallAndriod, which
		// WebView runs on another thread, therefore take effect on the main thread.
		callAndriodhandler = new PanHandler(this);
		webView.setWebChromeClient(new PanChromeClient(this));
		callAndriod = new CallAndriod(getActivity(), callAndriodhandler);
		webView.addJavascriptInterface(callAndriod, "xiaoma");
		String url = CloudIp.panUrl + "receive?merchantCode="
				+ DateInfo.MERCHANT_CODE + "&token=" + DateInfo.TOKEN
				+ "&style=" + DateInfo.style;
		webView.loadUrl(url);
	}
}
