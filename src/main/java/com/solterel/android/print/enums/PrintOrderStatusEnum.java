package com.solterel.android.print.enums;

/**
 * 打印订单的状态
 */
public enum PrintOrderStatusEnum {

    /** 等待打印 */
    WAITING,
    /** 打印中 */
    PRINTING,
    /** 打印完成 */
    FINISHED,
    /** 打印失败 */
    FAILED
}
