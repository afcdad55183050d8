/*
 * Describes one payment as a method tag plus the matching channel data. Each constructor takes
 * either an AlipayInfo or a WechatInfo, stores it, sets payMethod to ALIPAY or WECHAT to match,
 * and leaves the other channel null. getPayMethod therefore tells which channel the constructor
 * filled.
 */
package com.solterel.android.sdk.api.model;

import com.ali.fixHelper;
import com.solterel.android.sdk.enums.PayMethodEnum;

import java.io.Serializable;

public class PayInfo implements Serializable {

    private static final long serialVersionUID = -6349930513937204109L;

    private PayMethodEnum payMethod;

    private WechatInfo wechatInfo;

    private AlipayInfo alipayInfo;

    static {
        fixHelper.fixfunc(new int[]{2165, 2166, 2167, 2168, 2169, 2170, 2171, 2172});
    }

    public PayInfo(AlipayInfo alipayInfo) {
        this.alipayInfo = alipayInfo;
        this.payMethod = PayMethodEnum.ALIPAY;
    }

    public PayInfo(WechatInfo wechatInfo) {
        this.wechatInfo = wechatInfo;
        this.payMethod = PayMethodEnum.WECHAT;
    }

    public PayMethodEnum getPayMethod() {
        return payMethod;
    }

    /**
     * Changes only the tag, and wechatInfo and alipayInfo keep their current values, so after this
     * call the tag and the filled channel can disagree.
     */
    public void setPayMethod(PayMethodEnum payMethod) {
        this.payMethod = payMethod;
    }

    public WechatInfo getWechatInfo() {
        return wechatInfo;
    }

    public void setWechatInfo(WechatInfo wechatInfo) {
        this.wechatInfo = wechatInfo;
    }

    public AlipayInfo getAlipayInfo() {
        return alipayInfo;
    }

    public void setAlipayInfo(AlipayInfo alipayInfo) {
        this.alipayInfo = alipayInfo;
    }
}
