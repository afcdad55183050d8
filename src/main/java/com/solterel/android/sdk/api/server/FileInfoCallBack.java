/*
 * Second step of printing a local file. Once MemberService.uploadFile reports the uploaded
 * FileInfo, it wraps the file's source code in a local-mode PrintFile. It then starts the usual
 * print flow through XmPrintApiService.toPrintFromCallBack, carrying over the order, printer,
 * location and caller callback it got from PrintLocalFileCallBack. Failures go straight to the
 * caller's callback.
 */
package com.solterel.android.sdk.api.server;

import android.content.ContextWrapper;

import com.solterel.android.openapi.dto.enums.PrintFileModeEnum;
import com.solterel.android.openapi.dto.model.FileInfo;
import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.callBack.CallBack;

class FileInfoCallBack extends CallBack {
    PrintLocalFileCallBack outer;

    private ContextWrapper aty;
    private String userId;
    private String merchantOrderNo;
    private String printerCode;
    private String printerSn;
    private Double longitude;
    private Double latitude;

    private CallBack callBack;

    FileInfoCallBack(PrintLocalFileCallBack outer, String userId, ContextWrapper aty, String merchantOrderNo,
                        String printerCode, String printerSn, Double longi, Double lati, CallBack callBack) {
        this.outer = outer;
        this.userId = userId;
        this.aty = aty;
        this.merchantOrderNo = merchantOrderNo;
        this.callBack = callBack;
        this.printerCode = printerCode;
        this.printerSn = printerSn;
        this.longitude = longi;
        this.latitude = lati;
    }

    public void onSuccess(FileInfo fs) {
        // The server-side source code fills both identifying arguments; the local path is no
        // longer used past this point.
        PrintFile pf = new PrintFile(PrintFileModeEnum.LOCAL, fs.getSourceCode(), fs.getSourceCode());
        PrintApplyReq req = new PrintApplyReq();
        req.setPrintFile(pf);
        // toPrint stores printer, location and order in DateInfo and then logs in again before
        // printing.
        XmPrintApiService.toPrintFromCallBack(aty, userId, merchantOrderNo, req, printerCode, printerSn, longitude,
                latitude, callBack);
    }

    @Override
    public void onSuccess(Object o) {
        // The upload result must be a FileInfo, or this cast throws ClassCastException.
        onSuccess((FileInfo) o);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (callBack != null) {
            callBack.onFailure(errorNo, strMsg);
        }
    }
}
