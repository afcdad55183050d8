/*
 * Hosts the online copy page in a WebView and connects it to native actions. onCreate runs init
 * before super.onCreate. init resolves scanType from the intent's "scanType" code, builds the two
 * handlers, the title bar and the WebView, registers for pay-result broadcasts, and asks
 * BosOpenApiHttp to load the copy page into the WebView. Calls from the page go through
 * CallAndriod to CopyActivityCallHandler. WeChat pay outcomes pass through CopyActivityWxHandler
 * and a broadcast to CopyActivityReceiver, which reports them to the page. The static back_status
 * and wait_status are reset on every init.
 */
package com.solterel.android.sdk.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solterel.android.openapi.BosOpenApiHttp;
import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.enums.ScanTypeEnum;
import com.solterel.android.sdk.javaScript.CallAndriod;
import com.solterel.android.utils.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 在线复印
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class CopyActivity extends XMBaseFragmentActivity {

	// Message codes for CopyActivityWxHandler: 1 means WeChat was started, 0 means a failure whose
	// text, if any, is in msg.obj.
	public static final int WX_PAY_REQUST_SUCESS = 1;
	public static final int WX_PAY_REQUST_FAIL = 0;
	public static final String EXTRAS_KEY = "PRINT_APPLY";
	public static final int requestCode_SELECTFILE = 1;
	WebView webView;

	// Static, so it is shared by all instances. It is "0" until a PAY_RESULT_SUCCESS broadcast
	// sets it to "1", and init resets it.
	public static String back_status = "0";

	// Set to true once WeChat has been started, and cleared again by any pay-result broadcast.
	public static boolean wait_status = false;

	public static ScanTypeEnum scanType;

	Handler wxhandler;
	Handler callAndriodhandler;
	PrintApplyReq printApplyReq;
	CallAndriod callAndriod;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init runs before the base class creates loadingDialog in super.onCreate, so the view,
		// receiver and page request already exist by then.
		init();
		super.onCreate(savedInstanceState);
	}

	private void init() {
		aty = this;
		// A window feature must be requested before setContentView below, otherwise Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		back_status = "0";
		wait_status = false;
		String code = getIntent().getStringExtra("scanType");
		// Matches the intent code against each enum constant, and the last match wins. If nothing
		// matches, scanType keeps whatever value the static field already held.
		for (ScanTypeEnum type : ScanTypeEnum.values()) {
			if (type.getCode().equals(code))
				scanType = type;
		}
		// Both handlers must exist before initView, which hands callAndriodhandler to CallAndriod.
		// wxhandler is read later by the pay callback.
		wxhandler = new CopyActivityWxHandler(this);
		callAndriodhandler = new CopyActivityCallHandler(this);
		setContentView(initView());
		// The receiver is registered before the page loads, so pay results broadcast during this
		// session reach it.
		_registerReceiver();
		// Needs scanType to be set and webView to be built by initView above. The code of the
		// selected scan type is the last parameter.
		BosOpenApiHttp.ckxSdkScanCopy(BosOpenApiHttp.getCkxCopyPrintCashierParams(this, DateInfo.MERCHANT_CODE,
				DateInfo.MEMBER_CODE, DateInfo.MERCHANT_ORDER_NO, DateInfo.THIRD_PART_INDEX, DateInfo.LONGITUDE,
				DateInfo.LATIDUDE, DateInfo.PRINTER_CODE, DateInfo.PRINTER_SN, scanType.getCode()), webView);
	}

	// Assigned in _registerReceiver and released in onDestroy.
	private BroadcastReceiver mBroadcastReceiver;

	public void _registerReceiver() {
		mBroadcastReceiver = new CopyActivityReceiver(this);
		IntentFilter filter = new IntentFilter(ReceiverUtil.PAY_RESULT_SUCCESS);
		filter.addAction(ReceiverUtil.PAY_RESULT_FAIL);
		// On API 33 and above the receiver is registered as not exported, so broadcasts from other
		// apps are not delivered to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mBroadcastReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the receiver registered during init.
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	@SuppressLint("JavascriptInterface")
	@SuppressWarnings("deprecation")
	protected LinearLayout initView() {
		LinearLayout mllBody = new LinearLayout(this);
		mllBody.setOrientation(LinearLayout.VERTICAL);
		mllBody.addView(initTitleBar("在线复印"));
		callAndriod = new CallAndriod(this, callAndriodhandler);
		webView = initWebView(new CopyActivityWebViewClient(this), new CopyActivityChromeClient(this), callAndriod);
		mllBody.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// The back arrow only steps back in the page history. CopyActivityWebViewClient hides the
		// arrow when there is no history.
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
			// Consuming the back key keeps the screen open. Leaving goes through the page's
			// RETURN_BACK call, which finishes the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Lets CopyActivityCallHandler reach the private downLoad
	static void downLoadFromHandler(CopyActivity activity, List<String> fileUrlList) {
		activity.downLoad(fileUrlList);
	}

	/**
	 * 转存：下载文件到存储卡的转存文件夹，结果交给CopyActivityHandler
	 */
	private void downLoad(final List<String> fileUrlList) {
		// The Handler is bound to the looper of the thread that calls downLoad. The worker thread
		// posts its single result message to it.
		final Handler handler = new CopyActivityHandler(this);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Files go into the folder AppConfig.SCAN_SAVE_Folder under external storage.
				// mkdirs does nothing if the folder exists, and its result is not checked.
				File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.SCAN_SAVE_Folder);
				dir.mkdirs();
				try {
					// URLs are fetched one after another. An IOException on any of them ends the
					// loop: files already written stay in place and only message 0 is sent.
					for (String url : fileUrlList) {
						HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
						InputStream in = conn.getInputStream();
						// The name is the current millisecond time, "_", and the name guessed from
						// the URL, Content-Disposition and content type. A second download of
						// report.pdf therefore gets a different prefix instead of replacing the
						// first file.
						OutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + "_"
								+ URLUtil.guessFileName(url, conn.getHeaderField("Content-Disposition"),
										conn.getContentType())));
						// Copies in 8 KB chunks until read returns -1 at end of stream.
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) != -1)
							out.write(buf, 0, n);
						out.close();
						in.close();
						conn.disconnect();
					}
					// Success sends what 1 with the folder's absolute path as obj, and
					// CopyActivityHandler shows that path in a toast.
					handler.obtainMessage(1, dir.getAbsolutePath()).sendToTarget();
				} catch (IOException e) {
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

}
