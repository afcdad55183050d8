/*
 * Pairs each copy scan mode, document or ID card, with its string code "1" or "2".
 */
package com.solterel.android.sdk.enums;

/**
 * 复印的扫描方式
 */
public enum ScanTypeEnum {

    /** 文档复印 */
    DOCUMENT("1"),
    /** 身份证复印 */
    ID_CARD("2");

    private String code;

    ScanTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
