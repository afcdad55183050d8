/*
 * Describes one file to print, either by a path with mode UPLOAD_TO_SERVER or by a chosen mode,
 * business code and name. The path constructor leaves name, businessCode and url null. The
 * three-argument constructor leaves path and url null. No constructor sets url, so it is only ever
 * filled through setUrl. PrintApplyReq carries an instance of this class.
 */
package com.solterel.android.sdk.api.model;

import com.ali.fixHelper;
import com.solterel.android.openapi.dto.enums.PrintFileModeEnum;

import java.io.Serializable;

public class PrintFile implements Serializable {

    private static final long serialVersionUID = -1841785021733925631L;

    /**
     * 文件模式
     */
    private PrintFileModeEnum printFileMode;

    /**
     * 文件名称
     */
    private String name;

    /**
     * 业务号
     */
    private String businessCode;

    /**
     * 文件路径
     */
    private String path;

    /**
     * 文件地址
     */
    private String url;

    static {
        fixHelper.fixfunc(new int[]{1884, 1885, 1886, 1887, 1888, 1889, 1890, 1891, 1892, 1893, 1894, 1895});
    }

    /**
     * The mode here is always UPLOAD_TO_SERVER, whatever the path holds.
     */
    public PrintFile(String path) {
        this.printFileMode = PrintFileModeEnum.UPLOAD_TO_SERVER;
        this.path = path;
    }

    /**
     * The argument order is mode, business code, name. Both strings are String, so swapping them
     * still compiles and silently stores each in the wrong field.
     */
    public PrintFile(PrintFileModeEnum printFileMode, String businessCode, String name) {
        this.printFileMode = printFileMode;
        this.businessCode = businessCode;
        this.name = name;
    }

    public PrintFileModeEnum getPrintFileMode() {
        return printFileMode;
    }

    public void setPrintFileMode(PrintFileModeEnum printFileMode) {
        this.printFileMode = printFileMode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
