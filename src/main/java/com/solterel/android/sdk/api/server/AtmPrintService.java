/*
 * Builds and sends an ATM print application. It splits the comma-separated paths and makes one
 * local-mode order file per path, each with the same price strategy and copy count. The request
 * goes out with the token through ATMOpenApiHttp.printApply. The reply goes to
 * AtmPrintApplyCallBack, which gets the same split array so it can match returned files back to
 * local paths by position.
 */
package com.solterel.android.sdk.api.server;

import android.content.ContextWrapper;

import com.solterel.android.openapi.ATMOpenApiHttp;
import com.solterel.android.openapi.dto.ATMPrintApplyReq;
import com.solterel.android.openapi.dto.ATMPrintApplyRes;
import com.solterel.android.openapi.dto.enums.BillingMethodEnum;
import com.solterel.android.openapi.dto.enums.PrintFileModeEnum;
import com.solterel.android.openapi.dto.enums.PrintMethodEnum;
import com.solterel.android.openapi.dto.model.CreateOrderFile;
import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.service.aidl.ImagePrintServiceAidl;

import java.util.ArrayList;
import java.util.List;

public class AtmPrintService {
    /**
     * 请求创建打印订单（文件）
     * @param img
     * @param aty           启用网络时需要传进来
     * @param callBack      启用网络时需要传进来
     * @param firmwareType  固件类型
     * @param _filePath     文件路径，多个用逗号分隔
     * @param memberCode    商家code
     * @param token         token
     * @param printerCode   打印机编码
     * @param printerIp     打印机ip地址
     * @param priceStrategyCode 价格策略code
     * @param copyNum       打印的份数
     */
    public static void createOrder(ImagePrintServiceAidl img, ContextWrapper aty, CallBack<ATMPrintApplyRes> callBack,
                                   String firmwareType, String _filePath,
                                   String memberCode, String token, String printerCode,  String printerIp,
                                   String priceStrategyCode, int copyNum) {
        // For example, "a.pdf,b.pdf" gives two paths and so two order files. String.split drops
        // trailing empty strings, so "a.pdf," gives one path, and a null _filePath throws
        // NullPointerException.
        String[] filePathArr = _filePath.split(",");
        List<CreateOrderFile> createOrderFile = new ArrayList<>();
        for (String filePath : filePathArr) {
            CreateOrderFile orderFile = new CreateOrderFile(PrintFileModeEnum.LOCAL, "0", null,
                    priceStrategyCode, copyNum, 0, 1);
            // The path is set after construction because the constructor's file argument is left
            // null.
            orderFile.setPrintFilePath(filePath);
            createOrderFile.add(orderFile);
        }
        ATMPrintApplyReq req = new ATMPrintApplyReq(null, memberCode, printerCode, BillingMethodEnum.B,
                PrintMethodEnum.A, createOrderFile);
        req.setToken(token);
        // The array is passed unchanged, so index i in the callback refers to the i-th path here.
        ATMOpenApiHttp.printApply(req, aty, new AtmPrintApplyCallBack(ATMPrintApplyRes.class, printerIp,
                copyNum, firmwareType, filePathArr, img, callBack));
    }
}
