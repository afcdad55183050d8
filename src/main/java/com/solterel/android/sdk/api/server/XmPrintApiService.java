package com.solterel.android.sdk.api.server;

import android.content.ContextWrapper;

import com.solterel.android.openapi.dto.enums.PrintFileModeEnum;
import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.api.req.BaseRes;
import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.enums.InsideResultCode;
import com.solterel.android.sdk.enums.ScanTypeEnum;
import com.solterel.android.sdk.exception.XiaoMaCustomException;
import com.solterel.android.sdk.exception.XiaoMaRuntimeException;
import com.solterel.android.sdk.service.MemberService;

/**
 * 打印API接口
 */
public class XmPrintApiService {

    /**
     * 初始化SDK配置
     *
     * @param merchantCode 商家号(MerchantCode)
     * @param merSecret    商家密钥(MERCHANT_SIGN_KEY)
     * @param sdkVersion   SDK版本号(THIRD_PART_INDEX):1你在商家后台下单，要做回调的，走1；2你在公众号调用下单接口，要获取打印页数据的，走2
     * @param helpUrl      获取不了位置信息的，提示里面的连接
     * @return 返回是否加载成功.true 为成功，false为失败
     */
    public static BaseRes initSDK(String merchantCode, String merSecret, String sdkVersion, String helpUrl) {
        // sdkVersion "2" selects apiVerSion 2 and style 1. Any other value, including null, keeps
        // 1 and 0. sdkVersion itself is stored as the third-party index.
        int apiVerSion = 1;
        int style = 0;
        if ("2".equals(sdkVersion)) {
            apiVerSion = 2;
            style = 1;
        }
        return initSDK(merchantCode, merSecret, sdkVersion, helpUrl, apiVerSion, style);
    }

    /**
     * 初始化SDK 配置
     *
     * @param merchantCode 商家号
     * @param merSecret    商家密钥
     * @param thirdPartIndex   默认传1
     * @param helpUrl      常见问题链接
     * @param apiVerSion   默认传1
     * @param style        默认传0
     * @return 返回是否加载成功.true 为成功，false为失败
     */
    public static BaseRes initSDK(String merchantCode, String merSecret, String thirdPartIndex
            , String helpUrl, int apiVerSion, int style) {
        // Starts as success and is replaced only if a step below throws.
        BaseRes res = new BaseRes(true);
        try {
            // These settings are static DateInfo fields, so a later initSDK call overwrites them
            // for every caller in the process.
            DateInfo.MERCHANT_CODE = merchantCode;
            DateInfo.MERCHANT_SIGN_KEY = merSecret;
            DateInfo.THIRD_PART_INDEX = thirdPartIndex;
            DateInfo.apiVerSion = apiVerSion;
            DateInfo.style = style;
            // A null helpUrl keeps whatever link DateInfo already holds.
            if (helpUrl != null) {
                DateInfo.helpUrl = helpUrl;
            }
            // The merchant check runs only after all configuration fields have been written.
            MemberService.checkMerchant();
        } catch (XiaoMaRuntimeException e) {
            // SDK runtime errors return their result code and outward description.
            res = new BaseRes(false);
            res.setErrorCode(e.getResultCode().getCode());
            res.setErrorMsg(e.getResultCode().getOutDescription());
        } catch (XiaoMaCustomException e) {
            res = new BaseRes(false);
            res.setErrorCode(e.getCode());
            res.setErrorMsg(e.getMessage());
        } catch (Exception e) {
            // Any other exception is reported under the generic unknown-exception code rather than
            // thrown to the caller.
            res = new BaseRes(false);
            res.setErrorCode(InsideResultCode.UNKNOW_EXCEPTON.getCode());
            res.setErrorMsg(InsideResultCode.UNKNOW_EXCEPTON.getOutDescription());
        }
        return res;
    }


    /**
     * 打印商家的文件
     *
     * @param activity 上下文
     * @param customId 商家对到每个用户的唯一标识
     * @param orderNo  订单编号，传入后，可以进行查询是否打印成功
     * @param sourceId 具体看扩展开放接口【任务配置][8.1 第三方通过此编码下单打印]
     * @param longi    经度
     * @param lati     纬度
     * @param callBack 回调方法
     */
    public static void printShopFile(final ContextWrapper activity, final String customId, final String orderNo,
                                     final String sourceId, final Double longi, final Double lati,
                                     CallBack<String> callBack) {
        printShopFile(activity, customId, orderNo, sourceId, null, null, longi, lati, callBack);
    }


    /**
     * 打印商家的文件
     *
     * @param activity    上下文
     * @param customId    商家对到每个用户的唯一标识
     * @param orderNo     订单编号，传入后，可以进行查询是否打印成功
     * @param sourceId    具体看扩展开放接口【任务配置】8.1 第三方通过此编码下单打印
     * @param printerCode 打印机编号
     * @param printerSn   打印机名字
     * @param longi       经度
     * @param lati        纬度
     * @param callBack    回调方法
     */
    public static void printShopFile(final ContextWrapper activity, final String customId, final String orderNo,
                                     final String sourceId, final String printerCode, final String printerSn,
                                     final Double longi, final Double lati, CallBack<String> callBack) {
        PrintApplyReq req = new PrintApplyReq();
        req.setMerchantOrderNo(orderNo);
        // Shop files are referenced by sourceId in LIBRARY mode.
        req.setPrintFile(new PrintFile(PrintFileModeEnum.LIBRARY, sourceId, null));
        toPrint(activity, customId, orderNo, req, printerCode, printerSn, longi, lati, callBack);
    }

    /**
     * 打印客户的网盘
     *
     * @param activity 上下文
     * @param customId 商家对到每个用户的唯一标识
     * @param orderNo  订单编号，传入后，可以进行查询是否打印成功
     * @param sourceId 调用 8.2接口返回的filePanCode
     * @param longi    经度
     * @param lati     纬度
     * @param callBack 回调方法
     */
    public static void printPanFile(final ContextWrapper activity, final String customId, final String orderNo,
                                    final String sourceId, final Double longi, final Double lati,
                                    final CallBack<String> callBack) {
        printPanFile(activity, customId, orderNo, sourceId, null, null, longi, lati, callBack);
    }

    /**
     * 打印客户的网盘
     *
     * @param activity    上下文
     * @param customId    商家对到每个用户的唯一标识
     * @param orderNo     订单编号，传入后，可以进行查询是否打印成功
     * @param sourceId    调用 8.2接口返回的filePanCode
     * @param printerCode 打印机编号
     * @param printerSn   打印机名字
     * @param longi       经度
     * @param lati        纬度
     * @param callBack    回调方法
     */
    public static void printPanFile(final ContextWrapper activity, final String customId, final String orderNo,
                                    final String sourceId, final String printerCode, final String printerSn,
                                    final Double longi, final Double lati, final CallBack<String> callBack) {
        PrintApplyReq req = new PrintApplyReq();
        req.setMerchantOrderNo(orderNo);
        // Network-disk files use the filePanCode as sourceId in NETWORK_DISK mode.
        req.setPrintFile(new PrintFile(PrintFileModeEnum.NETWORK_DISK, sourceId, null));
        toPrint(activity, customId, orderNo, req, printerCode, printerSn, longi, lati, callBack);
    }

    /**
     * 打印本地文件
     *
     * @param activity 上下文
     * @param customId 商家对到每个用户的唯一标识
     * @param orderNo  订单编号，传入后，可以进行查询是否打印成功
     * @param filePath 本地文件地址 path 或者文件名
     * @param longi    经度
     * @param lati     纬度
     * @param callBack 回调方法
     */
    public static void printLocalFile(final ContextWrapper activity, final String customId, final String orderNo,
                                      final String filePath, final Double longi, final Double lati,
                                      CallBack<String> callBack) {
        printLocalFile(activity, customId, orderNo, filePath, null, null, longi, lati, callBack);

    }

    /**
     * 打印本地文件
     *
     * @param activity    上下文
     * @param customId    商家对到每个用户的唯一标识
     * @param orderNo     订单编号，传入后，可以进行查询是否打印成功
     * @param filePath    本地文件地址 path 或者文件名
     * @param printerCode 打印机编号
     * @param printerSn   打印机名字
     * @param longi       经度
     * @param lati        纬度
     * @param callBack    回调方法
     */
    public static void printLocalFile(final ContextWrapper activity, final String customId, final String orderNo,
                                      final String filePath, final String printerCode, final String printerSn,
                                      final Double longi, final Double lati, CallBack<String> callBack) {

        // A local file needs login and then an upload before it has a file code to print. orderNo
        // and the printer details travel through the callbacks until toPrint stores them.
        MemberService.login(customId, new PrintLocalFileCallBack(filePath, callBack, orderNo, activity, customId,
                printerCode, printerSn, longi, lati));

    }

    /**
     * 跳转到复印页面
     *
     * @param activity 上下文
     * @param customId 商家对到每个用户的唯一标识
     * @param scanType 打印类型
     * @param orderNo  订单编号，传入后，可以进行查询是否打印成功
     * @param longi    经度
     * @param lati     纬度
     * @param callBack 回调方法
     */
    public static void toCopyPrint(final ContextWrapper activity, final String customId, final ScanTypeEnum scanType,
                                   final String orderNo, final Double longi, final Double lati,
                                   CallBack<String> callBack) {
        toCopyPrint(activity, customId, scanType, orderNo, null, null, longi, lati, callBack);

    }

    /**
     * 跳转到复印页面
     *
     * @param activity    上下文
     * @param customId    商家对到每个用户的唯一标识
     * @param scanType    打印类型
     * @param orderNo     订单编号，传入后，可以进行查询是否打印成功
     * @param printerCode 打印机编号
     * @param printerSn   打印机名字
     * @param longi       经度
     * @param lati        纬度
     * @param callBack    回调方法
     */
    public static void toCopyPrint(final ContextWrapper activity, final String customId, final ScanTypeEnum scanType,
                                   final String orderNo, final String printerCode, final String printerSn,
                                   final Double longi, final Double lati, CallBack<String> callBack) {
        // Printer, location and order number go into static DateInfo, so a later print or copy
        // call replaces them for any flow still waiting on login.
        DateInfo.setPrinter(printerCode, printerSn);
        // Location is kept only as a pair. If either coordinate is null, both are cleared, so a
        // location from an earlier call is never reused.
        if(longi!= null && lati != null) {
            DateInfo.LONGITUDE = longi;
            DateInfo.LATIDUDE = lati;
        } else {
            DateInfo.LONGITUDE = null;
            DateInfo.LATIDUDE = null;
        }
        DateInfo.MERCHANT_ORDER_NO = orderNo;
        // Once login succeeds, ToCopyPrintCallBack opens the scan preview screen.
        MemberService.login(customId, new ToCopyPrintCallBack(activity, scanType, callBack));
    }

    /**
     * 供同包的回调类调用 toPrint
     */
    static void toPrintFromCallBack(ContextWrapper activity, String customId, String orderNo, PrintApplyReq req,
                                    String printerCode, String printerSn, Double longi, Double lati,
                                    CallBack callBack) {
        // Package-level entry so FileInfoCallBack can continue a local-file print once the upload
        // returns a file code.
        toPrint(activity, customId, orderNo, req, printerCode, printerSn, longi, lati, callBack);
    }

    /**
     * 去打印
     *
     * @param activity    activity对象
     * @param customId    用户id(只能是数字，字母，中划线[-]，下划线[_])
     * @param orderNo     订单号(不能重复)
     * @param printerCode 打印机编号
     * @param printerSn   打印机名
     * @param longi       经度
     * @param lati        纬度
     * @param callBack    回调
     */
    private static void toPrint(final ContextWrapper activity, final String customId, final String orderNo,
                                final PrintApplyReq req, final String printerCode, final String printerSn,
                                final Double longi, final Double lati, final CallBack<String> callBack) {
        // Same printer, location and order-number setup as toCopyPrint. It runs before login so
        // the values are in place when the login callback starts printing.
        DateInfo.setPrinter(printerCode, printerSn);
        if(longi!= null && lati != null) {
            DateInfo.LONGITUDE = longi;
            DateInfo.LATIDUDE = lati;
        } else {
            DateInfo.LONGITUDE = null;
            DateInfo.LATIDUDE = null;
        }
        DateInfo.MERCHANT_ORDER_NO = orderNo;
        // Once login succeeds, PrintApplyCallBack shows the progress fragment and submits req.
        MemberService.login(customId, new PrintApplyCallBack(callBack, req, activity));
    }


}
