/*
 * Response to a print application that adds a member code, a print order number, an auth code, a
 * notify URL and a URL for checking the auth code to the success and error fields of BaseRes.
 * Every added field is a plain String with no validation. Each stays null unless its setter is
 * called, whatever isSuccess reports.
 */
package com.solterel.android.sdk.api.req;

import com.ali.fixHelper;

public class PrintApplyRes extends BaseRes {
    private static final long serialVersionUID = 5072544994292584924L;

    /**
     * 会员唯一标识
     */
    private String memberCode;

    /**
     * 打印订单号
     */
    private String printOrderNo;

    /**
     * 授权码
     */
    private String authCode;

    /**
     * 通知地址
     */
    private String notifyUrl;

    private String checkAuthCodeUrl;

    static {
        fixHelper.fixfunc(new int[]{1438, 1439, 1440, 1441, 1442, 1443, 1444, 1445, 1446, 1447, 1448});
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getPrintOrderNo() {
        return printOrderNo;
    }

    public void setPrintOrderNo(String printOrderNo) {
        this.printOrderNo = printOrderNo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    /**
     * Returns whatever URL was set, or null, and this class does not build it from authCode or any
     * other field.
     */
    public String getCheckAuthCodeUrl() {
        return checkAuthCodeUrl;
    }

    public void setCheckAuthCodeUrl(String checkAuthCodeUrl) {
        this.checkAuthCodeUrl = checkAuthCodeUrl;
    }
}
