/*
 * The cashier screen for a print job described by the PrintApplyReq in the intent. If the request
 * has a print file, loadPostUrl loads one of three cashier pages into the WebView. If not, init
 * posts TO_PAY with the order number so XmH5PayHandler starts WeChat pay at once. Page calls go
 * through CallAndriod to XmH5PayHandler. Choosing a file is a round trip to FileManagerActivity
 * under requestCode_SELECTFILE. Pay outcomes go through XmH5PayWxHandler and a broadcast to
 * XmH5PayReceiver, which informs the page.
 */
package com.solterel.android.sdk.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solterel.android.openapi.BosOpenApiHttp;
import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.api.req.PayOrder;
import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.javaScript.CallAndriod;
import com.solterel.android.sdk.javaScript.CallJS;
import com.solterel.android.sdk.view.XMLoading;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class XmH5Pay extends XMBaseFragmentActivity {
	public static final int WX_PAY_REQUST_SUCESS = 1;
	public static final int WX_PAY_REQUST_FAIL = 0;
	public static final String EXTRAS_KEY = "PRINT_APPLY";
	public static final String EXTRAS_COPY_KEY = "COPY_APPLY";
	public static final int requestCode_SELECTFILE = 1;

	WebView webView;

	// "0" means no successful payment has been seen. XmH5PayHandler's RETURN_BACK sends a cancel
	// broadcast while it is still "0".
	public static String back_status = "0";

	// True from WeChat launch until any pay-result broadcast arrives.
	public static boolean wait_status = false;

	Handler wxhandler;
	Handler callAndriodhandler;
	PrintApplyReq printApplyReq;
	CallAndriod callAndriod;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 文件管理界面选中的网盘文件
		if (requestCode == requestCode_SELECTFILE && resultCode == RESULT_OK && data != null) {
			// The PrintFile that FileManagerActivity.selectFile stored under this key.
			PrintFile printFile = (PrintFile) data.getSerializableExtra(EXTRAS_KEY);
			XMLoading.show(this);
			// Tells the page the business code of the chosen file before the order page reloads.
			CallJS.chooseFile(webView, printFile.getBusinessCode());
			loadPostUrl(printFile);
		}
	}

	/**
	 * 加载下单 刷新下单页
	 */
	protected void loadPostUrl(PrintFile printFile) {
		// Stores the file on the request held by this screen, replacing any earlier one.
		printApplyReq.setPrintFile(printFile);
		String merchantOrderNo = printApplyReq.getMerchantOrderNo();
		// Version 2 always uses sdkCashier. Otherwise the page depends on the printer: for
		// example, version 1 with PRINTER_CODE null but PRINTER_SN set goes to ckxSdkCashier, and
		// with both null it goes to printCashier1.
		if (DateInfo.apiVerSion == 2) {
			BosOpenApiHttp.sdkCashier(BosOpenApiHttp.getPrintCashierParams(this, DateInfo.MERCHANT_CODE,
					DateInfo.MEMBER_CODE, printFile.getPrintFileMode(), printFile.getBusinessCode(),
					merchantOrderNo, false, DateInfo.THIRD_PART_INDEX, DateInfo.LONGITUDE, DateInfo.LATIDUDE),
					DateInfo.PRINTER_CODE, DateInfo.PRINTER_SN, DateInfo.style, webView);
		} else if (DateInfo.PRINTER_CODE != null || DateInfo.PRINTER_SN != null) {
			// 指定了打印机：自助网厅打印
			BosOpenApiHttp.ckxSdkCashier(BosOpenApiHttp.getCkxPrintCashierParams(this, DateInfo.MERCHANT_CODE,
					DateInfo.MEMBER_CODE, printFile.getPrintFileMode(), printFile.getBusinessCode(),
					merchantOrderNo, DateInfo.THIRD_PART_INDEX, DateInfo.LONGITUDE, DateInfo.LATIDUDE,
					DateInfo.PRINTER_CODE, DateInfo.PRINTER_SN), webView);
		} else {
			BosOpenApiHttp.printCashier1(BosOpenApiHttp.getPrintCashierParams(this, DateInfo.MERCHANT_CODE,
					DateInfo.MEMBER_CODE, printFile.getPrintFileMode(), printFile.getBusinessCode(),
					merchantOrderNo, false, DateInfo.THIRD_PART_INDEX, DateInfo.LONGITUDE, DateInfo.LATIDUDE),
					webView);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		init();
		super.onCreate(savedInstanceState);
	}

	private void init() {
		aty = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		back_status = "0";
		wait_status = false;
		// The request must be in the intent under EXTRAS_KEY, because it is dereferenced straight
		// away.
		printApplyReq = (PrintApplyReq) getIntent().getSerializableExtra(EXTRAS_KEY);
		// 本地文件的订单号只记在DateInfo里
		if (printApplyReq.getMerchantOrderNo() == null)
			printApplyReq.setMerchantOrderNo(DateInfo.MERCHANT_ORDER_NO);
		// Both handlers must exist before initView, which gives callAndriodhandler to CallAndriod.
		wxhandler = new XmH5PayWxHandler(this);
		callAndriodhandler = new XmH5PayHandler(this);
		setContentView(initView());
		// The receiver is registered before either branch starts a payment, so its result is
		// delivered.
		_registerReceiver();
		if (printApplyReq.getPrintFile() != null) {
			loadPostUrl(printApplyReq.getPrintFile());
		} else {
			// 网页发起的支付：订单已有，直接支付
			PayOrder order = new PayOrder();
			order.setMerchantOrderNo(printApplyReq.getMerchantOrderNo());
			// Posted to the queue, so TO_PAY runs after onCreate, including super.onCreate, has
			// returned.
			callAndriodhandler.obtainMessage(CallAndriod.TO_PAY, order).sendToTarget();
		}
	}

	// Assigned in _registerReceiver and released in onDestroy.
	private BroadcastReceiver mBroadcastReceiver;

	public void _registerReceiver() {
		mBroadcastReceiver = new XmH5PayReceiver(this);
		IntentFilter filter = new IntentFilter(ReceiverUtil.PAY_RESULT_SUCCESS);
		filter.addAction(ReceiverUtil.PAY_RESULT_FAIL);
		// On API 33 and above the receiver is not exported, so only broadcasts from this app reach
		// it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mBroadcastReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	@SuppressLint("JavascriptInterface")
	@SuppressWarnings("deprecation")
	protected LinearLayout initView() {
		LinearLayout mllBody = new LinearLayout(this);
		mllBody.setOrientation(LinearLayout.VERTICAL);
		mllBody.addView(initTitleBar("收银台"));
		callAndriod = new CallAndriod(this, callAndriodhandler);
		webView = initWebView(new XmH5PayWebViewClient(this), new XmH5PayChromeClient(this), callAndriod);
		mllBody.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// The arrow only walks the page history, and XmH5PayWebViewClient hides it when there is
		// none.
		mIvLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (webView.canGoBack())
					webView.goBack();
			}
		});
		return mllBody;
	}

	protected void loadUrl(String url) {
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed. Leaving goes through the page's RETURN_BACK, which reports
			// a cancel if nothing was paid.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
