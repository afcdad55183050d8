/*
 * A FragmentActivity base for the web screens. It provides a counted loading dialog, a title bar
 * builder that sets mTvTitle and mIvLeft, and WebView setup with the CallAndriod bridge. Its
 * findViewById also searches an open SelectFileDialog. topay and initOrder both build a
 * PrintApplyReq and pass it to toCashier, which adds the member code and opens XmH5Pay. Subclasses
 * call initTitleBar before touching the title fields, and use the dialog only after onCreate.
 */
package com.solterel.android.sdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solterel.android.openapi.dto.enums.PrintFileModeEnum;
import com.solterel.android.openapi.dto.model.FileInfo;
import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.api.req.ApiOrder;
import com.solterel.android.sdk.api.req.PayOrder;
import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.fragment.BaseFragment;
import com.solterel.android.sdk.javaScript.CallAndriod;
import com.solterel.android.sdk.view.LoadingDialog;
import com.solterel.android.sdk.view.SelectFileDialog;
import com.solterel.android.utils.ViewTools;
import com.solterel.android.utils.ViewUtils;

public class XMBaseFragmentActivity extends FragmentActivity {
	/**
	 * Subclasses set this to themselves in their init.
	 */
	public Activity aty;
	protected LoadingDialog loadingDialog;
	/**
	 * Number of show calls not yet matched by hide. The dialog appears on 0→1 and hides on 1→0.
	 */
	private int loading_progress;
	/** 当前显示的fragment */
	public BaseFragment currentFragment;
	/** 标题 */
	public TextView mTvTitle;
	/** 标题栏返回 */
	public ImageView mIvLeft;
	/** 订单详情 */
	public View detail;
	/** 订单状态，-1为没有订单 */
	public int status = -1;
	/** 网页打印请求的js回调 */
	public String mwpPrintCallBack;
	/** 显示中的选择文件对话框，它的页面也由本activity的FragmentManager管理 */
	public SelectFileDialog selectFileDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(this);
		loading_progress = 0;
	}

	/**
	 * Only the first of several overlapping calls shows the dialog.
	 */
	public void showLoadingDialog() {
		if (loading_progress == 0) {
			loadingDialog.show();
		}
		loading_progress++;
	}

	public void hideLoadingDialog() {
		// Hides only when the count returns to 0, so two overlapping loads need two hides.
		loading_progress--;
		if (loading_progress == 0) {
			loadingDialog.hide();
		}
	}

	/**
	 * FragmentManager按id在activity里找页面的容器：本窗口没有时到选择文件对话框里找
	 */
	@Override
	public <T extends View> T findViewById(int id) {
		// Falls back to the dialog only when this window lacks the id and a dialog is set, and
		// returns null if neither has it.
		T view = super.findViewById(id);
		if (view == null && selectFileDialog != null)
			view = selectFileDialog.findViewById(id);
		return view;
	}

	public void makeToast(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 标题栏：左边返回按钮mIvLeft，中间标题mTvTitle
	 */
	protected View initTitleBar(String title) {
		// side is the unit for the back arrow: side*2 wide, side tall, with a left margin of
		// side/2. For example, side 60 gives a 120×60 arrow 30 from the left edge.
		int side = ViewUtils.getMetricsHeight(this, 24);
		RelativeLayout mrlTitle = new RelativeLayout(this);
		mrlTitle.setBackgroundColor(ViewTools.getColor(ViewTools.DEEP_FRAY));
		mrlTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				ViewUtils.getMetricsHeight(this, 48)));
		mTvTitle = new TextView(this);
		mTvTitle.setText(title);
		mTvTitle.setGravity(Gravity.CENTER);
		mTvTitle.setTextColor(ViewTools.getColor(ViewTools.BLACK));
		// The title fills the whole bar and is centred, so the arrow sits over its left edge.
		mrlTitle.addView(mTvTitle, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		mIvLeft = new ImageView(this);
		mIvLeft.setImageBitmap(ViewTools.getBitmap(this, "images/back.png"));
		RelativeLayout.LayoutParams mlpLeft = new RelativeLayout.LayoutParams(side * 2, side);
		mlpLeft.addRule(RelativeLayout.CENTER_VERTICAL);
		mlpLeft.leftMargin = side / 2;
		mrlTitle.addView(mIvLeft, mlpLeft);
		return mrlTitle;
	}

	/**
	 * 网页：设置同PanFragment，页面通过CallAndriod桥调用本activity
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	protected WebView initWebView(WebViewClient client, WebChromeClient chromeClient, CallAndriod callAndriod) {
		WebView webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		// JavaScript, database and DOM storage are enabled for the page's scripts.
		settings.setJavaScriptEnabled(true);
		settings.setDatabaseEnabled(true);// 数据库存储
		// 设置缓存模式, 开启DOM storage
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(client);
		webView.setWebChromeClient(chromeClient);
		// Page scripts reach callAndriod through a global object with this name, which is how
		// pages post their messages.
		webView.addJavascriptInterface(callAndriod, "xiaoma");
		return webView;
	}

	/**
	 * 帮助中心
	 */
	public void showHelp() {
		startActivity(new Intent(this, HelpActivity.class));
	}

	/**
	 * 网页的支付请求交给收银台
	 */
	public void topay(PayOrder order) {
		// Only the merchant code and order number are set, with no print file, so XmH5Pay.init
		// pays directly.
		PrintApplyReq req = new PrintApplyReq();
		req.setMerchantCode(DateInfo.MERCHANT_CODE);
		req.setMerchantOrderNo(order.getMerchantOrderNo());
		toCashier(req);
	}

	/**
	 * 标题栏背景随加载进度(0-100)从左填充
	 */
	public void setTitleBg(int progress) {
		// Returns early if initTitleBar has not run.
		if (mTvTitle == null)
			return;
		ClipDrawable bg = new ClipDrawable(new ColorDrawable(ViewTools.getColor(ViewTools.BLUE)),
				Gravity.LEFT, ClipDrawable.HORIZONTAL);
		// ClipDrawable levels run from 0 to 10000, so progress 40 becomes level 4000 and colours
		// 40% of the width from the left.
		bg.setLevel(progress * 100);
		mTvTitle.setBackgroundDrawable(bg);
	}

	/**
	 * 页面加载完后重新显示当前订单
	 */
	public void loadNewOrder() {
		// Only makes detail visible and never hides it. It does nothing when status is -1 or
		// detail is unset.
		if (status != -1 && detail != null)
			detail.setVisibility(View.VISIBLE);
	}

	/**
	 * 上传的本地文件下单，交给收银台
	 */
	public void initOrder(ApiOrder order, FileInfo fileInfo) {
		PrintApplyReq req = new PrintApplyReq();
		req.setMerchantCode(order.getMerchantCode());
		req.setMerchantOrderNo(order.getMerchantOrderNo());
		// The uploaded file is marked LOCAL, and having a print file makes XmH5Pay load the order
		// page.
		req.setPrintFile(new PrintFile(PrintFileModeEnum.LOCAL, fileInfo.getSourceCode(),
				fileInfo.getSourceName()));
		toCashier(req);
	}

	private void toCashier(PrintApplyReq req) {
		// The member code is added here for both callers.
		req.setMemberCode(DateInfo.MEMBER_CODE);
		Intent intent = new Intent(this, XmH5Pay.class);
		intent.putExtra(XmH5Pay.EXTRAS_KEY, req);
		startActivity(intent);
	}
}
