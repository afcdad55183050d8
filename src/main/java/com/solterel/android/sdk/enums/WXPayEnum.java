/*
 * The three outcomes a WeChat payment can end in.
 */
package com.solterel.android.sdk.enums;

/**
 * 微信支付的结果
 */
public enum WXPayEnum {
    SUCCESS, FAIL, CANCEL
}
