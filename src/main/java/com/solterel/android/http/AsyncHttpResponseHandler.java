package com.solterel.android.http;

/**
 * 异步请求的回调：收到应答正文或请求失败，都在主线程回调
 */
public class AsyncHttpResponseHandler {

    /**
     * 收到应答正文
     *
     * @param content 应答正文
     */
    public void onResponse(String content) {
    }

    /**
     * 请求失败（网络异常或HTTP错误码）
     *
     * @param t      失败原因
     * @param strMsg 失败说明
     */
    public void onFailure(Throwable t, String strMsg) {
    }

}
