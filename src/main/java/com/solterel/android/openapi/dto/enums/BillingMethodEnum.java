package com.solterel.android.openapi.dto.enums;

/**
 * 计费方式
 */
public enum BillingMethodEnum {

    B("B");

    private String no;

    BillingMethodEnum(String no) {
        this.no = no;
    }

    public String getNo() {
        return no;
    }
}
