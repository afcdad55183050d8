package com.solterel.android.openapi.dto.enums;

/**
 * 网盘项目
 */
public enum ProjectCodeEnum {
    MEMBER
}
