package com.solterel.android.sdk.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.solterel.android.sdk.api.req.ApiOrderDetail;
import com.solterel.android.sdk.service.aidl.ImagePrintServiceAidl;
import com.solterel.android.sdk.service.aidl.PrintOrderDetail;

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
	private com.solterel.android.sdk.service.aidl.ImagePrintServiceAidl.Stub binder = new ImagePrintServiceAidl.Stub() {

		@Override
		public void printImages(PrintOrderDetail printOrderDetail) throws RemoteException {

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
