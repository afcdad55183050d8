/*
 * Names the two supported payment methods, Alipay and WeChat.
 */
package com.solterel.android.sdk.enums;

/**
 * 支付方式
 */
public enum PayMethodEnum {
    ALIPAY, WECHAT
}
