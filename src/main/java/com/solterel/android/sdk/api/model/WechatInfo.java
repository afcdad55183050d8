/*
 * Serializable holder for the WeChat Pay parameters that PayInfo carries for the WECHAT method.
 * Only the implicit no-argument constructor exists, so all seven fields start null and are filled
 * one at a time through setters. Nothing in this class checks, formats or signs the values.
 */
package com.solterel.android.sdk.api.model;

import com.ali.fixHelper;

import java.io.Serializable;

public class WechatInfo implements Serializable {

    private static final long serialVersionUID = -1712573418447417571L;

    /**
     * 微信分配的公众账号ID
     */
    private String appId;

    /**
     * 微信支付分配的商户号
     */
    private String partnerId;

    /**
     * C端唤醒微信支付需要的参数
     */
    private String prepayId;

    /**
     * 扩展字段
     */
    private String packageValue;

    /**
     * 随机字符串
     */
    private String nonceStr;

    /**
     * 时间戳
     */
    private String timeStamp;

    /**
     * 签名
     */
    private String sign;

    static {
        fixHelper.fixfunc(new int[]{395, 396, 397, 398, 399, 400, 401, 402, 403, 404, 405, 406, 407, 408, 409});
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    /**
     * The timestamp is kept as a String, so any conversion to or from a number happens outside
     * this class.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The signature is stored exactly as given, and this class neither computes it nor checks it
     * against the other fields.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
