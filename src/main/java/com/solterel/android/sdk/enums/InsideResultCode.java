/*
 * Lists the SDK's internal result codes, each pairing a four-digit string code with the Chinese
 * text meant for callers.
 */
package com.solterel.android.sdk.enums;

/**
 * SDK内部结果码
 */
public enum InsideResultCode {

    /**
     * Codes run from 1001 to 1006 in declaration order, and getCode returns them as strings, not
     * numbers.
     */
    RESAULT_NO_EXIST("1001", "记录不存在"),
    AJAX_RESULT_FAIL("1002", "网络请求失败"),
    UNKNOW_EXCEPTON("1003", "未知异常"),
    MEMBER_NO_LOGIN("1004", "会员未登录"),
    MERCHANT_AND_SIGN_NULL("1005", "商家号或商家密钥为空"),
    FILE_NO_EXIST("1006", "文件不存在");

    private String code;

    /** 对外描述 */
    private String outDescription;

    InsideResultCode(String code, String outDescription) {
        this.code = code;
        this.outDescription = outDescription;
    }

    public String getCode() {
        return code;
    }

    public String getOutDescription() {
        return outDescription;
    }
}
