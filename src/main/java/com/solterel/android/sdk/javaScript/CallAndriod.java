/*
 * Object exposed to web pages whose JavaScript methods each turn a page request into a Handler
 * message, using the codes below. WebView runs these methods off the main thread, so they only
 * post messages or set static data and leave UI work to the handler's thread. wpPrint first
 * records the printer in DateInfo, while pay and go pass a PayOrder or a page number in msg.obj.
 */
package com.solterel.android.sdk.javaScript;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.solterel.android.sdk.api.req.PayOrder;
import com.solterel.android.sdk.data.DateInfo;

/**
 * js调用java的接口类
 * 
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class CallAndriod {
	/**
	 * 返回
	 */
	public static final int RETURN_BACK = 1;
	/**
	 * 显示帮助
	 */
	public static final int SHOW_HELP = 7;
	/**
	 * 显示Loading
	 */
	public static final int SHOW_LOADING = 4;
	/**
	 * 隐藏Loading
	 */
	public static final int HIDE_LOADING = 5;
	/**
	 * 微站打印请求
	 */
	public static final int TO_WP_PRINT = 3;
	/**
	 * 选择文件
	 */
	public static final int SELECT_FILE = 6;
	/**
	 * 支付
	 */
	public static final int TO_PAY = 2;
	/**
	 * 3d模型浏览
	 */
	public static final int MODEL_VIEW = 8;
	/**
	 * 转存复制到
	 */
	public static final int DOWNLOAD_COPY_FILES = 9;
	/**
	 * 历史回退
	 */
	public static final int HISTORY_GO = 10;

	/**
	 * Receives every message posted below; if it is null when the page calls in, the call throws.
	 */
	private Handler handler;
	private Context context;

	public CallAndriod(Context c, Handler handler) {
		this.context = c;
		this.handler = handler;
	}

	/**
	 * 显示帮助
	 */
	@JavascriptInterface
	public void showHelp() {
		handler.sendEmptyMessage(SHOW_HELP);
	}

	/**
	 * 返回
	 */
	@JavascriptInterface
	public void back() {
		handler.sendEmptyMessage(RETURN_BACK);
	}

	/**
	 * 选择文件
	 */
	@JavascriptInterface
	public void selectFile() {
		handler.sendEmptyMessage(SELECT_FILE);
	}

	/**
	 * 显示加载提示
	 */
	@JavascriptInterface
	public void showLoading() {
		handler.sendEmptyMessage(SHOW_LOADING);
	}

	/**
	 * 隐藏加载提示
	 */
	@JavascriptInterface
	public void hideLoading() {
		handler.sendEmptyMessage(HIDE_LOADING);
	}

	/***
	 * 网页转自己打印请求
	 * 
	 * @param printerCode
	 *            设备编号
	 * @param dev
	 *            设备SN
	 */
	@JavascriptInterface
	public void wpPrint(String printerCode, String dev) {
		// DateInfo keeps only one printer identifier: the code when given, otherwise the SN. The
		// message itself carries no data.
		DateInfo.setPrinter(printerCode, dev);
		handler.sendEmptyMessage(TO_WP_PRINT);
	}

	/***
	 * 转存复制到 复制到转存文件夹
	 * 
	 * @param fileCode
	 *            文件编号
	 */
	@JavascriptInterface
	public void downloadCopyFiles(String fileCode) {
		Message msg = new Message();
		msg.obj = fileCode;
		msg.what = DOWNLOAD_COPY_FILES;
		handler.sendMessage(msg);
	}

	/**
	 * 支付
	 * 
	 * @param merchantOrderNo
	 *            订单号
	 * @param callback
	 *            回调js的callback
	 */
	@JavascriptInterface
	public void pay(String merchantOrderNo, String callback) {
		// Each pay call builds a new PayOrder holding the order number and the page's callback
		// string, with useZCCard always false, and hands it over in msg.obj.
		PayOrder order = new PayOrder();
		order.setMerchantOrderNo(merchantOrderNo);
		order.setCallback(callback);
		order.setUseZCCard(false);
		Message msg = new Message();
		msg.what = TO_PAY;
		msg.obj = order;
		handler.sendMessage(msg);
	}

	/**
	 * 历史回退
	 * 
	 * @param page
	 */
	@JavascriptInterface
	public void go(int page) {
		Message msg = new Message();
		msg.what = HISTORY_GO;
		// The page number is boxed into an Integer in msg.obj.
		msg.obj = page;
		handler.sendMessage(msg);
	}

	/**
	 * 3d模型浏览
	 * 
	 * @param data
	 */
	@JavascriptInterface
	public void modelView(String data) {
		// 暂无
	}

	/**
	 * Replacing the handler sends every later page call to the new one.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
