/*
 * Sends one print order to a network printer on a background thread and reports its progress.
 * onPreExecute turns the order's file paths into URIs, registers an ApiOrderDetail under the order
 * number in ImagePrintService.ApiOrderDetailMap and broadcasts WAITING. doInBackground copies
 * order values into PrintCommandImage's static fields, opens a socket with the configured timeout
 * and runs printIMG_old_group, which splits every image into pages and streams PJL, PCL XL and raw
 * pixel rows. Progress and the final FINISHED or FAILED status all go through notifyOrder. The
 * static isPrintOk holds the outcome for every task.
 */
package com.solterel.android.print.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.ali.fixHelper;
import com.solterel.android.http.AsyncHttpClient;
import com.solterel.android.http.AsyncHttpResponseHandler;
import com.solterel.android.http.RequestParams;
import com.solterel.android.print.enums.PrintOrderStatusEnum;
import com.solterel.android.print.util.PrintUtil;
import com.solterel.android.sdk.api.req.ApiOrderDetail;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.service.ImagePrintService;
import com.solterel.android.sdk.service.aidl.PrintOrderDetail;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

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
	 * Set false when printing starts and true only after a reply without a PCL XL error.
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

		// doInBackground sets it again when the task actually runs.
		PrintCommandImage.authCode = printOrderDetail.getAuthCode();

	}

	/**
	 * 在一个连接上发送整个订单：PJL作业头，PCL XL会话，每张图片按页分割后每页一幅图像，
	 * 然后读打印机的回传(eBackChannel)，有PCL XL错误即失败
	 */
	public void printIMG_old_group() {
		// Cleared first, so any exception below leaves the order failed.
		isPrintOk = false;
		try {
			PrintCommandImage command = new PrintCommandImage(context, PrintCommandImage.paperSize);
			command.updateParameter();
			ImageDivide.paperSize = PrintCommandImage.paperSize;
			int model = SettingData.getInstance(context).getSettingInt(SettingData.KEY_PRINTER_MODEL);
			// 黑白激光机(LBP)每像素1字节灰度，其余3字节RGB
			int pixelBytes = (model & PaperTable.PAPERMODEL_LBP) != 0 ? 1 : 3;
			ArrayList<ImageDivide> divides = new ArrayList<ImageDivide>();
			int total = 0;
			// Every image is divided before anything is sent, so the page total is known up front
			// and an unreadable image fails the order before the printer gets data.
			for (Uri u : uri) {
				ImageDivide divide = new ImageDivide(context);
				if (divide.divideJpeg(u) <= 0)
					throw new IOException("can't read image " + u);
				divides.add(divide);
				total += divide.getNum();
			}
			long start = System.currentTimeMillis();
			long sendBytes = 0;
			int sendCount = 0;
			out.write(command.pjl_Head(String.valueOf(PrintCommandImage.copyNum), DateInfo.ATM_USER_ID).getBytes("UTF-8"));
			out.write(command.createPCLXL_Header());
			for (ImageDivide divide : divides) {
				for (int i = 0; i < divide.getNum(); i++) {
					sendFile = new File(divide.getDivideFile(i));
					Bitmap bitmap = BitmapFactory.decodeFile(sendFile.getPath());
					int width = bitmap.getWidth(), height = divide.getFileHeight(i);
					command.setPrintFile(Uri.fromFile(sendFile), divide, height);
					out.write(command.createPCLXL_PageHeader());
					// 每行补齐到4字节
					int rowBytes = (width * pixelBytes + 3) / 4 * 4;
					// A 1001-pixel row is 3003 bytes in RGB, padded to 3004, and 1001 bytes in
					// gray, padded to 1004. Padding bytes stay 0 because row is never written past
					// width × pixelBytes.
					out.write(command.createPCLXL_BlockHeader(rowBytes * height));
					int[] pixels = new int[width];
					byte[] row = new byte[rowBytes];
					for (int y = 0; y < height; y++) {
						bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
						for (int x = 0; x < width; x++) {
							int c = pixels[x];
							if (pixelBytes == 1) {
								// Integer luma with weights 299, 587 and 114 out of 1000; white
								// (255,255,255) stays 255.
								row[x] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
							} else {
								row[x * 3] = (byte) Color.red(c);
								row[x * 3 + 1] = (byte) Color.green(c);
								row[x * 3 + 2] = (byte) Color.blue(c);
							}
						}
						out.write(row);
					}
					bitmap.recycle();
					// 分割出的文件发送后删除
					sendFile.delete();
					out.write(command.createPCLXL_PageFooter());
					out.flush();
					sendBytes += (long) rowBytes * height;
					// The values are pages sent, total pages, kilobytes sent and elapsed
					// milliseconds.
					publishProgress(++sendCount, total, (int) (sendBytes / 1024), (int) (System.currentTimeMillis() - start));
				}
			}
			out.write(command.createPCLXL_Footer());
			out.write(command.pjl_Foot().getBytes("UTF-8"));
			out.flush();
			// Half-closing the output ends the job on the printer's side while the input stays
			// open; the read stops at end of stream or when the socket timeout expires.
			socket.shutdownOutput();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			try {
				for (int n; (n = is.read(buffer)) > 0; )
					reply.write(buffer, 0, n);
			} catch (SocketTimeoutException e) {
				// 打印机没有关闭连接：没有回传
			}
			if (reply.size() > 0)
				Log.d(TAG, "printer: " + reply.toString("UTF-8"));
			// Fails only when the reply contains "PCL XL error"; an empty reply counts as success.
			isPrintOk = !reply.toString("UTF-8").contains("PCL XL error");
		} catch (IOException e) {
			Log.e(TAG, "print to " + ipAddress, e);
		}
	}

	private void doFinally() {
		// Closing the socket also closes its streams.
		loop = false;
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			Log.e(TAG, "close", e);
		}
	}

	/**
	 * 记下状态并广播订单信息；结束(完成或失败)时再通知订单的回调地址
	 */
	public void notifyOrder(PrintOrderStatusEnum printOrderStatusEnum) {
		apiOrderDetail.setPrintOrderStatus(printOrderStatusEnum);
		ReceiverUtil.notifyOrder(context, ReceiverUtil.PRINT_STATUS, apiOrderDetail);
		String notifyUrl = printOrderDetail.getNotifyUrl();
		// Every status is broadcast, but the HTTP callback goes out only for FINISHED or FAILED
		// and only when the order has a notify URL; its response is not examined.
		if (notifyUrl != null && (printOrderStatusEnum == PrintOrderStatusEnum.FINISHED
				|| printOrderStatusEnum == PrintOrderStatusEnum.FAILED)) {
			RequestParams params = new RequestParams();
			params.put("printOrderNo", printOrderDetail.getOrderNo());
			params.put("printStatus", printOrderStatusEnum.name());
			new AsyncHttpClient().get(notifyUrl, params, new AsyncHttpResponseHandler());
		}
	}

	@Override
	protected void onPreExecute() {
		ipAddress = printOrderDetail.getIp();
		port = PrintUtil.PRINT_PORT;
		uri = new ArrayList<Uri>();
		for (String path : printOrderDetail.getFilePaths())
			uri.add(Uri.fromFile(new File(path)));
		apiOrderDetail = new ApiOrderDetail();
		apiOrderDetail.setOrderNo(printOrderDetail.getOrderNo());
		ImagePrintService.ApiOrderDetailMap.put(printOrderDetail.getOrderNo(), apiOrderDetail);
		notifyOrder(PrintOrderStatusEnum.WAITING);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// 订单的参数在开始时才写入共用的静态字段，排队的订单不会互相覆盖
		PrintCommandImage.authCode = printOrderDetail.getAuthCode();
		PrintCommandImage.printOrderNo = printOrderDetail.getOrderNo();
		PrintCommandImage.checkAuthCodeUrl = printOrderDetail.getCheckAuthCodeUrl();
		PrintCommandImage.notifyUrl = printOrderDetail.getNotifyUrl();
		// A count of 0 or less keeps the static value from an earlier order, initially 1.
		if (printOrderDetail.getCopyNum() > 0)
			PrintCommandImage.copyNum = printOrderDetail.getCopyNum();
		// Seconds from settings, 30 by default, so 30000 ms apply to connecting and to each read.
		int timeout = SettingData.getInstance(context).getSettingInt(SettingData.KEY_TIMEOUT_TIME) * 1000;
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(ipAddress, port), timeout);
			socket.setSoTimeout(timeout);
			outData = socket.getOutputStream();
			out = new BufferedOutputStream(outData);
			is = socket.getInputStream();
			loop = true;
			printIMG_old_group();
		} catch (Exception e) {
			Log.e(TAG, "connect " + ipAddress + ":" + port, e);
			isPrintOk = false;
		} finally {
			doFinally();
		}
		// 0 means success and -1 failure; onPostExecute maps them to FINISHED and FAILED.
		return isPrintOk ? 0 : -1;
	}

	/**
	 * values: 已发送页数, 总页数, 已发送KB, 已用毫秒
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		// Elapsed time is at least 1 ms to avoid dividing by zero. For example, 3 pages and 1500
		// KB after 2000 ms give 1.5 pages/s and 750 KB/s.
		float seconds = Math.max(values[3], 1) / 1000f;
		apiOrderDetail.setSendPrintCount(values[0]);
		apiOrderDetail.setTotalPrintCount(values[1]);
		apiOrderDetail.setSendSpeed(values[0] / seconds);
		apiOrderDetail.setTransSpeed(values[2] / seconds);
		notifyOrder(PrintOrderStatusEnum.PRINTING);
	}

	@Override
	protected void onPostExecute(Integer results) {
		notifyOrder(results == 0 ? PrintOrderStatusEnum.FINISHED : PrintOrderStatusEnum.FAILED);
	}

	@Override
	protected void onCancelled() {
		// AsyncTask calls this instead of onPostExecute after cancellation, so a cancelled order
		// reports FAILED.
		notifyOrder(PrintOrderStatusEnum.FAILED);
	}

}
