package com.solterel.android.sdk.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.solterel.android.print.common.PrintImagesTask;
import com.solterel.android.sdk.api.req.ApiOrderDetail;
import com.solterel.android.sdk.service.aidl.ImagePrintServiceAidl;
import com.solterel.android.sdk.service.aidl.PrintOrderDetail;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class ImagePrintService extends Service {

	/**
	 * Static, so every instance of the service shares one map, and it lives as long as the process
	 * does.
	 */
	public static Map<String, ApiOrderDetail> ApiOrderDetailMap = new HashMap<String, ApiOrderDetail>();

	/**
	 * One binder object serves all clients; printImages runs on a binder thread, not the main
	 * thread.
	 */
	private ImagePrintServiceAidl.Stub binder = new ImagePrintServiceAidl.Stub() {

		@Override
		public void printImages(PrintOrderDetail printOrderDetail) throws RemoteException {
			// One task per order; the tasks run one after another, each on its own connection.
			new PrintImagesTask(printOrderDetail, ImagePrintService.this).execute();
		}

		/**
		 * Hands the local file on to printImages as a one-file order for the printer at ip; false when
		 * that file isn't there, so nothing can be printed.
		 */
		@Override
		public boolean printFileFM(String ip, String fileUrl, int fileWidth, int fileHeight, String firmwareType,
				String filePath, String memberCode, String printNo, String userId, int printWidth, int printHeight,
				String merchantCode, String fileChecksum, String printMethod, String printerAppKey, String reprintType,
				String identifierId, int copies, int pages) throws RemoteException {
			if (filePath == null || !new File(filePath).isFile())
				return false;
			PrintOrderDetail printOrderDetail = new PrintOrderDetail();
			printOrderDetail.setIp(ip);
			printOrderDetail.setOrderNo(printNo);
			printOrderDetail.setFilePaths(new String[]{filePath});
			printOrderDetail.setCopyNum(copies);
			printOrderDetail.setFirmwareType(firmwareType);
			printImages(printOrderDetail);
			return true;
		}
	};

	public ImagePrintService() {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets the same binder instance.
		return binder;
	}


}
