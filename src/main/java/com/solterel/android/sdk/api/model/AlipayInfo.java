/*
 * Serializable holder for one string of Alipay payment arguments, which PayInfo wraps for the
 * ALIPAY method. The value is set by the constructor or the setter and read back unchanged.
 */
package com.solterel.android.sdk.api.model;

import com.ali.fixHelper;

import java.io.Serializable;

public class AlipayInfo implements Serializable {

    private static final long serialVersionUID = -1712573418447417571L;

    /**
     * 支付宝的参数
     */
    private String payArguments;

    static {
        fixHelper.fixfunc(new int[]{1454, 1455, 1456});
    }

    public AlipayInfo(String payArguments) {
        this.payArguments = payArguments;
    }

    public String getPayArguments() {
        return payArguments;
    }

    public void setPayArguments(String payArguments) {
        this.payArguments = payArguments;
    }
}
