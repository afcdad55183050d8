package com.solterel.android.sdk.api.model;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * No constructor is declared, so every field starts null and must be set one by one. timeStamp is
 * kept as a String, not a number. serialVersionUID equals AlipayInfo's, which is allowed because
 * each class is matched by its own name.
 */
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

    native public String getAppId();

    native public void setAppId(String appId);

    native public String getPartnerId();

    native public void setPartnerId(String partnerId);

    native public String getPrepayId();

    native public void setPrepayId(String prepayId);

    native public String getPackageValue();

    native public void setPackageValue(String packageValue);

    native public String getNonceStr();

    native public void setNonceStr(String nonceStr);

    native public String getTimeStamp();

    native public void setTimeStamp(String timeStamp);

    native public String getSign();

    native public void setSign(String sign);
}
