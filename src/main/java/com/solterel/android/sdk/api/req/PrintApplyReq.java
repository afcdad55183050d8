/*
 * Request to start a print job, adding a member code, the caller's own order number and the
 * PrintFile to print on top of the merchant code from BaseReq. Every field starts null and is set
 * through setters.
 */
package com.solterel.android.sdk.api.req;

import com.ali.fixHelper;
import com.solterel.android.sdk.api.model.PrintFile;

public class PrintApplyReq extends BaseReq {
    private static final long serialVersionUID = 5072544994292584924L;

    /**
     * 会员唯一标识
     */
    private String memberCode;

    /**
     * C端唯一订单号
     */
    private String merchantOrderNo;

    private PrintFile printFile;

    static {
        fixHelper.fixfunc(new int[]{1457, 1458, 1459, 1460, 1461, 1462, 1463});
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public PrintFile getPrintFile() {
        return printFile;
    }

    /**
     * Stores the reference it is given, so later changes to that PrintFile show through this
     * request, and passing null leaves no file attached.
     */
    public void setPrintFile(PrintFile printFile) {
        this.printFile = printFile;
    }
}
