package com.solterel.android.openapi.dto.enums;

/**
 * 网盘模块
 */
public enum ModuleCodeEnum {
    XC
}
