/*
 * Runs after the login in toCopyPrint. On success it opens CopyActivity, and login failures are
 * passed to the caller's onFailure.
 */
package com.solterel.android.sdk.api.server;

import android.content.ContextWrapper;
import android.content.Intent;

import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.enums.ScanTypeEnum;
import com.solterel.android.sdk.ui.CopyActivity;

/**
 *<p>类说明：跳转到扫描页面</p>
 */
class ToCopyPrintCallBack extends CallBack {

    private ContextWrapper aty;
    private ScanTypeEnum scanType;
    private CallBack callBack;

    ToCopyPrintCallBack(ContextWrapper aty, ScanTypeEnum scanType, CallBack callBack) {
        this.aty = aty;
        this.scanType = scanType;
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(Object o) {
        // The login result is treated as a String token.
        onSuccess((String) o);
    }

    /**
     * After login, opens CopyActivity in the chosen scan mode with dealMethod "service".
     * The caller's callback is not called on success.
     */
    public void onSuccess(String token) {
        Intent _intent = new Intent(aty, CopyActivity.class);
        // scanType must not be null, or getCode throws NullPointerException.
        _intent.putExtra("scanType", scanType.getCode());
        _intent.putExtra("dealMethod", "service");
        // Android needs FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, so aty is expected to be an Activity.
        aty.startActivity(_intent);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (callBack != null) {
            callBack.onFailure(errorNo, strMsg);
        }
    }
}
