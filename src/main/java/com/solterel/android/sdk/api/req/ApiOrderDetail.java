/*
 * Serializable snapshot of one print order's progress: its order number, print status, total and
 * sent page counts, and two float speeds. Only the implicit no-argument constructor exists, so the
 * counts and speeds start at 0 and orderNo and printOrderStatus start at null until setters fill
 * them. Nothing links the sent count to the total, and no units are fixed for either speed.
 */
package com.solterel.android.sdk.api.req;

import com.ali.fixHelper;
import com.solterel.android.print.enums.PrintOrderStatusEnum;

import java.io.Serializable;

public class ApiOrderDetail implements Serializable {
    private static final long serialVersionUID = -2415058878712832255L;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 发送速度
     */
    private float sendSpeed;

    /**
     * 总页数
     */
    private int totalPrintCount;

    /**
     * 已发送页数
     */
    private int sendPrintCount;

    /**
     * 传输速度
     */
    private float transSpeed;

    /**
     * 打印状态
     */
    private PrintOrderStatusEnum printOrderStatus;

    static {
        // Runs once when the class is initialised, before any accessor below is first
        // called.
        fixHelper.fixfunc(new int[]{757, 758, 759, 760, 761, 762, 763, 764, 765, 766, 767, 768, 769});
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * sendSpeed and transSpeed are separate fields with separate setters, and setting one never
     * updates the other.
     */
    public float getSendSpeed() {
        return sendSpeed;
    }

    public void setSendSpeed(float sendSpeed) {
        this.sendSpeed = sendSpeed;
    }

    public int getTotalPrintCount() {
        return totalPrintCount;
    }

    /**
     * Counts are plain ints with no bounds check, so a negative value or a sent count above the
     * total is stored as given.
     */
    public void setTotalPrintCount(int totalPrintCount) {
        this.totalPrintCount = totalPrintCount;
    }

    public int getSendPrintCount() {
        return sendPrintCount;
    }

    public void setSendPrintCount(int sendPrintCount) {
        this.sendPrintCount = sendPrintCount;
    }

    public float getTransSpeed() {
        return transSpeed;
    }

    public void setTransSpeed(float transSpeed) {
        this.transSpeed = transSpeed;
    }

    public PrintOrderStatusEnum getPrintOrderStatus() {
        return printOrderStatus;
    }

    public void setPrintOrderStatus(PrintOrderStatusEnum printOrderStatus) {
        this.printOrderStatus = printOrderStatus;
    }

}
