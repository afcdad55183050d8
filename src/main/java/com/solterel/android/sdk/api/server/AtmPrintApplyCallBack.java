/*
 * Handles the server's reply to an ATM print application. A failed reply or a network failure goes
 * to the caller's onFailure. A successful reply is walked file by file, and each file goes to the
 * print service over AIDL with the local path at the same position in filePathArr. The caller then
 * gets one onSuccess per file, "sucs" if it printed and "er" if not. All fields are set once, by
 * AtmPrintService.createOrder.
 */
package com.solterel.android.sdk.api.server;

import android.os.RemoteException;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.dto.ATMPrintApplyRes;
import com.solterel.android.openapi.dto.model.FileInfo;
import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.service.aidl.ImagePrintServiceAidl;

class AtmPrintApplyCallBack extends AjaxCallBack {

    private String printerIp;
    private int copyNum;
    private String firmwareType;
    private String[] filePathArr;
    private CallBack callBack;
    private ImagePrintServiceAidl img;

    AtmPrintApplyCallBack(Class clazz, String printerIp, int copyNum, String firmwareType,
                          String[] _filePathArr, ImagePrintServiceAidl img, CallBack callback) {
        // AtmPrintService passes ATMPrintApplyRes.class here, the type that onSuccess(Object)
        // casts the reply to.
        super(clazz);
        this.printerIp = printerIp;
        this.copyNum = copyNum;
        this.firmwareType = firmwareType;
        this.callBack = callback;
        this.filePathArr = _filePathArr;
        this.img = img;
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        if (callBack != null) {
            callBack.onFailure(t, strMsg);
        }
    }

    /**
     * Per-file results come through onSuccess, not onFailure. For example, with two files where
     * the first prints and the second fails, the caller sees onSuccess("sucs") and then
     * onSuccess("er").
     */
    public void onSuccess(ATMPrintApplyRes printData) {
        //出错了
        if (!printData.isSuccess()) {
            if (callBack != null) {
                callBack.onFailure("", printData.getErrorMsg());
            }
            return;
        }
        // i advances with each returned file, so the order of fileApplyList must match the order
        // of the paths in the request.
        int i = 0;
        for (FileInfo fileApply : printData.getFileApplyList()) {
            boolean printed;
            try {
                printed = img.printFileFM(printerIp, fileApply.getFileUrl(), fileApply.getWidth(),
                        fileApply.getHeight(), firmwareType,
                        filePathArr[i], //原来的文件地址     为空的话会出错  传东西
                        fileApply.getMemberCode(), fileApply.getPrintNo(), DateInfo.ATM_USER_ID, fileApply.getWidth(),
                        fileApply.getHeight(), printData.getMerchantCode(), fileApply.getFileChecksum(),
                        fileApply.getPrintMethod(), fileApply.getPrinterAppKey(), fileApply.getReprintType(),
                        fileApply.getIdentifierId(), fileApply.getCopies(), fileApply.getPages());
            } catch (RemoteException e) {
                // A print service that can't be reached counts as a failed file.
                printed = false;
            }
            // i is incremented before the result is reported, so it always points at the next
            // file's path.
            i++;
            if (!printed) {
                if (callBack != null) {
                    callBack.onSuccess("er");
                }
            } else {
                if (callBack != null) {
                    callBack.onSuccess("sucs");
                }
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The reply must be an ATMPrintApplyRes, or this cast throws ClassCastException.
        onSuccess((ATMPrintApplyRes) o);
    }
}
