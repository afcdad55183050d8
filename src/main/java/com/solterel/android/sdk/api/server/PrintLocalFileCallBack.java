/*
 * First step of printLocalFile. After a successful login it uploads filePath through
 * MemberService.uploadFile and passes along a FileInfoCallBack with the order, printer, location
 * and caller callback. Login failures and upload exceptions both reach the caller's onFailure.
 */
package com.solterel.android.sdk.api.server;

import android.content.ContextWrapper;

import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.service.MemberService;

class PrintLocalFileCallBack extends CallBack {

    private String filePath;
    private ContextWrapper aty;
    private String userId;
    private String merchantOrderNo;
    private String printerCode;
    private String printerSn;
    private Double longitude;
    private Double latitude;

    private CallBack callBack;

    PrintLocalFileCallBack(String filePath, CallBack cb, String merchantOrderNo, ContextWrapper activity, String customId,
                                        String printerCode, String printerSn, Double longi, Double lati) {
        super();
        this.filePath = filePath;
        this.callBack = cb;
        this.aty = activity;
        this.userId = customId;
        this.merchantOrderNo = merchantOrderNo;
        this.printerCode = printerCode;
        this.printerSn = printerSn;
        this.longitude = longi;
        this.latitude = lati;
    }

    public void onSuccess(String token) {
        try {
            // The token is not needed here; the upload only has to happen after login succeeds.
            MemberService.uploadFile(filePath, new FileInfoCallBack(this, userId, aty, merchantOrderNo, printerCode,
                    printerSn, longitude, latitude, callBack));
        } catch (Exception e) {
            // Exceptions thrown while starting the upload become a failure with an empty error
            // code. Failures reported later arrive through FileInfoCallBack.onFailure.
            onFailure("", "打印本地文件失败");
        }
    }

    @Override
    public void onSuccess(Object o) {
        onSuccess((String) o);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (callBack != null) {
            callBack.onFailure(errorNo, strMsg);
        }
    }
}
