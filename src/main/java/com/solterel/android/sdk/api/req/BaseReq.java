/*
 * Serializable base for requests, holding the merchant code that every subclass such as
 * PrintApplyReq inherits. merchantCode stays null until setMerchantCode is called.
 */
package com.solterel.android.sdk.api.req;

import com.ali.fixHelper;

import java.io.Serializable;

public class BaseReq implements Serializable {

    private static final long serialVersionUID = 5596660726602167396L;

    /**
     * 商户code
     */
    private String merchantCode;

    static {
        fixHelper.fixfunc(new int[]{862, 863, 864});
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }
}
