/*
 * Builds form parameter maps for the ATM print endpoints and sends them through the inherited
 * postQuery or postQuerySync helpers. printApply starts from atmBaseParams, which adds terminal
 * type and app version details read through the Context, and serialises the order files into one
 * JSON array string. The two pay-arguments methods start from the plainer baseParams. The
 * asynchronous methods hand the outcome to an AjaxCallBack, while onlineprintPayArgumentsSync
 * waits for the body, parses it with fastjson and turns a null parse result or a parse exception
 * into a failed result carrying an InsideResultCode.
 */
package com.solterel.android.openapi;

import android.content.Context;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.dto.ATMPrintApplyReq;
import com.solterel.android.openapi.dto.ATMPrintApplyRes;
import com.solterel.android.openapi.dto.OnlineprintPayArgumentsReq;
import com.solterel.android.openapi.dto.OnlineprintPayArgumentsRes;
import com.solterel.android.openapi.dto.model.CreateOrderFile;
import com.solterel.android.sdk.enums.InsideResultCode;
import com.solterel.android.utils.SystemTool;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ATM对接API
 *
 */
public class ATMOpenApiHttp extends BaseOpenApiHttp {

    public static String TAG = ATMOpenApiHttp.class.getSimpleName();

    public static String signKey = ATMOpenApiHttp.class.getSimpleName();

    /**
     * Common version, charset and language fields for the pay-arguments requests; each call
     * returns a new mutable map, so callers can add their own fields.
     */
    private static Map<String, String> baseParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", "1.1");
        map.put("charset", "UTF-8");
        map.put("language", "EN");
        return map;
    }

    /**
     * Same three fields as baseParams plus terminalType, terminalCode and terminalVersion, read
     * from the app's package info through the given Context; used by printApply.
     */
    private static Map<String, String> atmBaseParams(Context aty) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", "1.1");
        map.put("charset", "UTF-8");
        map.put("language", "EN");
        map.put("terminalType", "Android");// Android//iOS//WeChat
        //版本号
        Integer code = SystemTool.getAppVersionCode(aty);
        String version = SystemTool.getAppVersionName(aty);
        map.put("terminalCode", code + "");
        // 无版本名时以版本号代替
        if (version == null)
            version = code + "";
        // Example: version code 12 with a null version name sends terminalCode "12" and
        // terminalVersion "12".
        map.put("terminalVersion", version);
        return map;
    }

    private static String getUrl(String path) {
        return "https://atm.print-service.example/atm-openapi" + path;
    }

    /**
     * 申请打印
     *
     * @param req
     * @param aty
     * @param bh
     */
    public static void printApply(ATMPrintApplyReq req, Context aty, AjaxCallBack<ATMPrintApplyRes> bh) {
        // A field whose getter returns null is later dropped by converQueryParam, so it is absent
        // from the request rather than sent empty.
        Map<String, String> params = atmBaseParams(aty);
        params.put("token", req.getToken());
        params.put("printerCode", req.getPrinterCode());
        params.put("memberCode", req.getMemberCode());
        // getBillingMethod and getPrintMethod must return non-null values because their codes are
        // read directly.
        params.put("billingMethod", req.getBillingMethod().getNo());
        params.put("printMethod", req.getPrintMethod().getNo());
        params.put("printFiles", getFileListStr(req.getCreateOrderFile()));

        // The file map is null because the order files travel as JSON text in printFiles, not as
        // uploads.
        postQuery(getUrl("/print/apply"), params, null, bh);
    }

    /**
     * Serialises each CreateOrderFile into a JSON object with mode code, page range, file type,
     * price strategy and copy count, adding printFilePath and printFileCode only when set. For one
     * file printing pages 1 to 3 twice, the element carries printStartPage 1, printEndPage 3 and
     * copyCount 2. An empty list yields "[]"; the list itself must not be null.
     */
    public static String getFileListStr(List<CreateOrderFile> createOrderFiles) {
        JSONArray array = new JSONArray();
        for (CreateOrderFile file : createOrderFiles) {
            JSONObject o = new JSONObject();
            o.put("printFileMode", file.getPrintFileMode().getCode());
            o.put("printStartPage", file.getPrintStartPage());
            o.put("printFileType", file.getPrintFileType());
            o.put("priceStrategyCode", file.getPriceStrategyCode());
            o.put("printEndPage", file.getPrintEndPage());
            o.put("copyCount", file.getCopyCount());
            if (file.getPrintFilePath() != null) {
                o.put("printFilePath", file.getPrintFilePath());
            }
            if (file.getPrintFileCode() != null) {
                o.put("printFileCode", file.getPrintFileCode());
            }
            array.add(o);
        }
        String res = array.toJSONString();
        return res;
    }

    /**
     * 获取一种 在线打印成功后的参数
     *
     * @param req
     * @return
     */
    public static OnlineprintPayArgumentsRes onlineprintPayArgumentsSync(OnlineprintPayArgumentsReq req) {
        // This instance is what the catch block fills in when parsing throws, since a failed
        // parseObject never reassigns res.
        OnlineprintPayArgumentsRes res = new OnlineprintPayArgumentsRes();
        Map<String, String> params = baseParams();
        params.put("memberCode", req.getMemberCode());
        params.put("token", req.getToken());
        params.put("printOrderNo", req.getPrintOrderNo());
        params.put("terminalType", "Android");

        // Waits for the response body on the calling thread; the cast assumes postQuerySync
        // returns the body as a String.
        String json = (String) postQuerySync(getUrl("/onlineprint/pay/arguments"), params, null);
        try {
            res = JSONObject.parseObject(json, OnlineprintPayArgumentsRes.class);
            // A null parse result is reported as RESAULT_NO_EXIST instead of returning null.
            if (res == null) {
                res = new OnlineprintPayArgumentsRes();
                res.setSuccess(false);
                res.setErrorCode(InsideResultCode.RESAULT_NO_EXIST.getCode());
                res.setErrorMsg(InsideResultCode.RESAULT_NO_EXIST.getOutDescription());//"记录不存在";
            }
        } catch (Exception e) {
            // Malformed JSON or a type mismatch lands here and is reported as AJAX_RESULT_FAIL.
            res.setSuccess(false);
            res.setErrorCode(InsideResultCode.AJAX_RESULT_FAIL.getCode());
            res.setErrorMsg(InsideResultCode.AJAX_RESULT_FAIL.getOutDescription());
        }
        return res;
    }

    /**
     * 获取一种 在线打印成功后的参数
     *
     * @param req
     * @param bh
     */
    public static void onlineprintPayArguments(OnlineprintPayArgumentsReq req, AjaxCallBack<OnlineprintPayArgumentsRes> bh) {

        // Same parameters as the synchronous variant; the parsed result or failure goes to bh
        // instead of being returned.
        Map<String, String> params = baseParams();
        params.put("memberCode", req.getMemberCode());
        params.put("token", req.getToken());
        params.put("printOrderNo", req.getPrintOrderNo());
        params.put("terminalType", "Android");
        postQuery(getUrl("/onlineprint/pay/arguments"), params, null, bh);
    }

}
