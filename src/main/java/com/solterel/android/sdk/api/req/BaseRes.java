/*
 * Serializable base for responses, carrying a success flag plus an error code and message, and
 * extended by PrintApplyRes.
 */
package com.solterel.android.sdk.api.req;

import com.ali.fixHelper;

import java.io.Serializable;

public class BaseRes implements Serializable {

    private static final long serialVersionUID = -1289368767992907031L;

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 错误码
     */
    private String errorCode;

    /**
     * 错误信息
     */
    private String errorMsg;

    static {
        fixHelper.fixfunc(new int[]{931, 932, 933, 934, 935, 936, 937, 938});
    }

    /**
     * Leaves success false and both error fields null, so an unfilled response reads as a failure
     * with no details.
     */
    public BaseRes() {
    }

    /**
     * Sets only the flag, and errorCode and errorMsg stay null until their setters are called.
     */
    public BaseRes(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
