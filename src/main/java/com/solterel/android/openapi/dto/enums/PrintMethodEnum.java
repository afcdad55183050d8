package com.solterel.android.openapi.dto.enums;

/**
 * 打印方式
 */
public enum PrintMethodEnum {

    A("A");

    private String no;

    PrintMethodEnum(String no) {
        this.no = no;
    }

    public String getNo() {
        return no;
    }
}
