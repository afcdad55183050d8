/*
 * Controls navigation and page setup for PanFragment's WebView. Links to hosts other than the pan
 * host and the member host leave the app; the rest load in place. On each page start and finish it
 * calls page functions that hide sections by DateInfo.style, and on finish it updates the
 * activity's back icon, title background and new order.
 */
package com.solterel.android.sdk.fragment;

import java.util.HashMap;
import java.util.Map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solterel.android.sdk.data.CloudIp;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.view.XMLoading;

class PanWebViewClient extends WebViewClient {
	PanFragment fragment;

	PanWebViewClient(PanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A URL with no host yields null, which equals neither allowed host, so it also goes to
		// the system browser.
		String host = Uri.parse(url).getHost();
		if (!Uri.parse(CloudIp.panUrl).getHost().equals(host) && !"member.host.example".equals(host)) {
			// 外部链接交给系统浏览器，不带会话，也不带js接口
			view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}
		// API levels above Lollipop load the URL plainly. Lollipop and below get a Cookie header
		// with SESSIONID set to DateInfo.TOKEN, so the session goes along with the navigation.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			view.loadUrl(url);
		} else {
			Map<String, String> extraHeaders = new HashMap<String, String>();
			extraHeaders
					.put("Cookie", "SESSIONID=" + DateInfo.TOKEN + "; path=/");
			extraHeaders.put("Location", url);
			view.loadUrl(url, extraHeaders);
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Below Lollipop, a login/warp page resets the cookie store to a single SESSIONID cookie
		// for this URL before the checks below.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			if (url.contains("login/warp")) {
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				cookieManager.removeAllCookie(); // Remove all old cookies
				cookieManager.setCookie(url, "SESSIONID=" + DateInfo.TOKEN
						+ "; path=/");
				url = "http://member.host.example/login/warp?type=t";
			}
		}
		// With style 0, the chart center calls hidePrint. With style 1, the chart center calls
		// hideCloud and the product page calls hidePrint. The same checks repeat in
		// onPageFinished.
		if (DateInfo.style == 0
				&& url.contains("https://member.host.example/main#Page=ChartCenter"))
			view.loadUrl("javascript:hidePrint()");
		if (DateInfo.style == 1
				&& url.contains("https://member.host.example/main#Page=ChartCenter"))
			view.loadUrl("javascript:hideCloud()");
		if (DateInfo.style == 1
				&& url.contains("https://member.host.example/main#Page=ChartProduct"))
			view.loadUrl("javascript:hidePrint()");
		// Any activity status other than -1 hides its detail view.
		if (fragment.aty.status != -1)
			fragment.aty.detail.setVisibility(View.GONE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// 在此处判断
		if (DateInfo.style == 0
				&& url.contains("https://member.host.example/main#Page=ChartCenter"))
			view.loadUrl("javascript:hidePrint()");
		if (DateInfo.style == 1
				&& url.contains("https://member.host.example/main#Page=ChartCenter"))
			view.loadUrl("javascript:hideCloud()");
		if (DateInfo.style == 1
				&& url.contains("https://member.host.example/main#Page=ChartProduct"))
			view.loadUrl("javascript:hidePrint()");
		// The left back icon shows only while the WebView has history to go back to.
		if (!view.canGoBack()) {
			fragment.aty.mIvLeft.setVisibility(View.GONE);
		} else {
			fragment.aty.mIvLeft.setVisibility(View.VISIBLE);
		}
		fragment.aty.setTitleBg(view.getProgress());
		fragment.aty.loadNewOrder();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		if (XMLoading.isShowing())
			XMLoading.hide();
	}
}
