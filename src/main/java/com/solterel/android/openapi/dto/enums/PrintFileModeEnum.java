package com.solterel.android.openapi.dto.enums;

/**
 * 打印文件的来源方式
 */
public enum PrintFileModeEnum {

    /** 上传到服务器的文件 */
    UPLOAD_TO_SERVER("UPLOAD_TO_SERVER"),
    /** 商家文库 */
    LIBRARY("LIBRARY"),
    /** 网盘 */
    NETWORK_DISK("NETWORK_DISK"),
    /** 本地文件 */
    LOCAL("LOCAL");

    private String code;

    PrintFileModeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
