package com.solterel.android.print.common;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.ali.fixHelper;
import com.solterel.android.print.enums.PrintOrderStatusEnum;
import com.solterel.android.sdk.api.req.ApiOrderDetail;
import com.solterel.android.sdk.service.aidl.PrintOrderDetail;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

/**
 * No input parameters, Integer progress values, Integer result. Only doInBackground runs off the
 * main thread.
 */
public class PrintImagesTask extends AsyncTask<Void, Integer, Integer> {

	private String TAG;

	Context context;
	Socket socket;
	InputStream is;                    // 本机存放回传的消息
	OutputStream outData;            // 向服务器端发送数据的输出流
	FileInputStream fileInput;
	BufferedOutputStream out;            // 向服务器端发送数据的输出流
	boolean loop;                        // 循环执行标记
	Socket transSocket;
	String ipAddress;                        // 存放IP
	int port;
	File sendFile;
	boolean sendloop;                        // 循环执行标记

	ApiOrderDetail apiOrderDetail;
	/**
	 * Static and true at start, so it is shared by every task and keeps the last value written.
	 */
	static public boolean isPrintOk = true;

	private PrintOrderDetail printOrderDetail;
	private ArrayList<Uri> uri;

	static {
		fixHelper.fixfunc(new int[]{2603, 2604, 2605, 2606, 2607, 2608, 2609, 2610, 2611, 2612, 2613, 2614});
	}

	public PrintImagesTask(PrintOrderDetail printOrderDetail, Context context) {
		TAG = "PrintImagesTask";
		this.context = context;
		this.printOrderDetail = printOrderDetail;

		// Writes a static field, so creating a second task replaces the authCode an earlier task
		// is still using.
		PrintCommandImage.authCode = printOrderDetail.getAuthCode();

	}

	public native void printIMG_old_group();

	private native void doFinally();

	public native void notifyOrder(PrintOrderStatusEnum printOrderStatusEnum);

	@Override
	protected native void onPreExecute();

	@Override
	protected native Integer doInBackground(Void... params);

	@Override
	protected native void onProgressUpdate(Integer... values);

	@Override
	protected native void onPostExecute(Integer results);

	/**
	 * When the task is cancelled, this runs in place of onPostExecute.
	 */
	@Override
	protected native void onCancelled();

}
