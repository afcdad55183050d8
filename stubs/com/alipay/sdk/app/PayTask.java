/*
 * Stand-in for Alipay's pay client (com.alipay.sdk.app.PayTask), which is not served here.
 * It pays nothing: pay() answers 6001 (cancelled, not paid) unless a test's own call to
 * setPaidForTest(true) makes it answer 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean sPaid;

    public PayTask(Activity activity) {
    }

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (sPaid) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
