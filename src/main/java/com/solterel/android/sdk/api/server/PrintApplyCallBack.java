/*
 * Runs after the login in toPrint. It shows a ProgressFragment tagged "tip" and hands the prepared
 * request and the caller's callback to ServiceImpl.printToProcessDialog. Login failures pass
 * straight through.
 */
package com.solterel.android.sdk.api.server;

import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;

import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.fragment.ProgressFragment;
import com.solterel.android.sdk.service.ServiceImpl;

class PrintApplyCallBack extends CallBack {

    private ContextWrapper aty;
    private PrintApplyReq req;

    private CallBack callBack;

    PrintApplyCallBack(CallBack callBack, PrintApplyReq req, ContextWrapper aty) {
        super();
        this.req = req;
        this.aty = aty;
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(Object o) {
        onSuccess((String) o);
    }

    /**
     * aty must be a FragmentActivity, or the cast throws ClassCastException.
     * commitAllowingStateLoss lets the fragment be added even after the activity has saved its
     * state.
     */
    public void onSuccess(String token) {
        ((FragmentActivity)aty).getSupportFragmentManager().beginTransaction()
                .add( new ProgressFragment(), "tip").commitAllowingStateLoss();
        ServiceImpl.printToProcessDialog(req, callBack);
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (callBack != null) {
            callBack.onFailure(errorNo, strMsg);
        }
    }
}
