/*
 * Builds signed parameter maps for the BOS cashier pages and loads those pages in a WebView by
 * POSTing the parameters as the request body. The three get...Params methods each start from
 * baseParams, add order, user, location and printer fields, and call sign last so signStr covers
 * everything put before it. printCashier1, sdkCashier, ckxSdkCashier and ckxSdkScanCopy take such
 * a map, convert it with converQueryParam, which drops null values just as the signature does, and
 * pass its param string to WebView.postUrl; the first two also put some values in the URL query
 * string.
 */
package com.solterel.android.openapi;

import android.content.Context;
import android.webkit.WebView;

import com.solterel.android.http.RequestParams;
import com.solterel.android.openapi.dto.enums.PrintFileModeEnum;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.utils.XMLoger;
import com.solterel.android.wireless.ShopWireless;

import java.util.HashMap;
import java.util.Map;

/**
 * 老店致富宝对接API
 *
 */
public class BosOpenApiHttp extends BaseOpenApiHttp {

    public static String TAG = BosOpenApiHttp.class.getSimpleName();

    public static String signKey = BosOpenApiHttp.class.getSimpleName();

    /**
     * These three values start every signed map here, so they take part in the signature.
     */
    private static Map<String, String> baseParams(Context aty) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", "1.0");
        map.put("charset", "UTF8");
        map.put("language", "EN");
        return map;
    }

    /**
     * 网厅打印
     *
     * @param aty          上下文
     * @param merchantCode 合作商家代码
     * @param userId       用户id
     * @return
     */
    public static Map<String, String> getPrintCashierParams(Context aty, String merchantCode, String userId
            , PrintFileModeEnum printFileModeEnum, String sourceCode, String merchantOrderNo, boolean isShare, String thirdParty, Double longitude, Double latitude) {
        Map<String, String> map = baseParams(aty);
        map.put("merchantCode", merchantCode);
        map.put("merchantOrderNo", merchantOrderNo);
        map.put("userId", userId);
        // printFileModeEnum must be non-null because its code is read directly; other null
        // arguments drop out of both the signature and the request.
        map.put("printFileMode", printFileModeEnum.getCode());
        map.put("sourceCode", sourceCode);
        map.put("isShare", (isShare) ? "1" : "0");//是否分享
        map.put("payMode", "SDK");
        map.put("runEnv", "0");// 运行环境 0：android   1：IOS

        map.put("thirdPartIndex", thirdParty);
        // callBackUrl comes from ShopWireless.index() and is signed along with the rest.
        map.put("callBackUrl", ShopWireless.index());
        // Coordinates are sent only as a pair; if either is null, both are left out.
        if (longitude != null && latitude != null) {
            map.put("longitude", longitude.toString());
            map.put("latitude", latitude.toString());
        }
        // Must stay the last step: a field put after sign would be sent but not covered by
        // signStr.
        sign(map, signKey);
        return map;
    }

    /**
     * 自助网厅打印<bos,微信支付宝>
     *
     * @param aty          上下文
     * @param merchantCode 合作商家代码
     * @param userId       用户id
     * @return
     */
    public static Map<String, String> getCkxPrintCashierParams(Context aty, String merchantCode, String userId
            , PrintFileModeEnum printFileModeEnum, String sourceCode, String merchantOrderNo, String thirdParty, Double longitude, Double latitude, String printerCode, String printerSn) {
        // Same as getPrintCashierParams without isShare, payMode, runEnv and callBackUrl, and with
        // printerCode and printerSn; null printer fields are omitted from both signature and
        // request.
        Map<String, String> map = baseParams(aty);
        map.put("merchantCode", merchantCode);
        map.put("merchantOrderNo", merchantOrderNo);
        map.put("userId", userId);
        map.put("printFileMode", printFileModeEnum.getCode());
        map.put("sourceCode", sourceCode);
        map.put("thirdPartIndex", thirdParty);

        if (longitude != null && latitude != null) {
            map.put("longitude", longitude.toString());
            map.put("latitude", latitude.toString());
        }
        map.put("printerCode", printerCode);
        map.put("printerSn", printerSn);
        sign(map, signKey);
        return map;
    }

    /**
     * Copy variant: no printFileMode or sourceCode, and a scanType field is added; signed the same
     * way.
     */
    public static Map<String, String> getCkxCopyPrintCashierParams(Context aty, String merchantCode, String userId
            , String merchantOrderNo, String thirdParty, Double longitude, Double latitude, String printerCode, String printerSn, String scanType) {
        Map<String, String> map = baseParams(aty);
        map.put("merchantCode", merchantCode);
        map.put("merchantOrderNo", merchantOrderNo);
        map.put("userId", userId);
        map.put("thirdPartIndex", thirdParty);
        if (longitude != null && latitude != null) {
            map.put("longitude", longitude.toString());
            map.put("latitude", latitude.toString());
        }
        map.put("printerCode", printerCode);
        map.put("printerSn", printerSn);
        map.put("scanType", scanType);
        sign(map, signKey);
        return map;
    }

    private static String getUrl(String path) {
        return "http://bos.print-service.example/bos-openapi" + path;
    }

    /**
     * map must be non-null; location fields are posted in the body and also repeated in the query
     * string.
     */
    public static void printCashier1(Map<String, String> map, WebView webView) {
        RequestParams params = converQueryParam(map, null);
        String url = getUrl("/print/cashier.htm");
        String gets = null;
        if (map.get("longitude") != null && map.get("latitude") != null) {
            gets = "longitude=" + map.get("longitude") + "&latitude=" + map.get("latitude");
        }
        // style=1 is added only when the global DateInfo.THIRD_PART_INDEX equals "2". Example:
        // coordinates 1.5 and 2.5 with index "2" give "?longitude=1.5&latitude=2.5&style=1"; no
        // coordinates with index "2" give "?style=1"; neither gives no query string.
        if ("2".equals(DateInfo.THIRD_PART_INDEX)) {
            if (gets == null) {
                gets = "style=1";
            } else {
                gets = gets + "&style=1";
            }
        }
        if (gets != null)
            url += "?" + gets;
        // The body is the RequestParams param string encoded with the default charset of
        // String.getBytes().
        webView.postUrl(url, params.getParamString().getBytes());
    }

    /**
     * The query always begins with thirdPartIndex and style, and a missing thirdPartIndex appears
     * as the text "null". Example: thirdPartIndex "1", style 0 and printerCode "P1", with no
     * coordinates or serial, give "?thirdPartIndex=1&style=0&printerCode=P1".
     */
    public static void sdkCashier(Map<String, String> map, String printerCode, String printerSn, int style, WebView webView) {
        RequestParams params = converQueryParam(map, null);
        String url = getUrl("/sdk/cashier.htm");
        String thirdPartIndex = map.get("thirdPartIndex");
        StringBuffer gets = new StringBuffer("?").append("thirdPartIndex=").append(thirdPartIndex);
        gets.append("&style=").append(style);
        if (map.get("longitude") != null && map.get("latitude") != null) {
            gets.append("&longitude=").append(map.get("longitude")).
                    append("&latitude=").append(map.get("latitude"));
        }
        // printerCode and printerSn come from the arguments, not from map, and are appended only
        // when non-null.
        if (printerCode != null) {
            gets.append("&printerCode=").append(printerCode);
        }
        if (printerSn != null) {
            gets.append("&printerSn=").append(printerSn);
        }
        XMLoger.d(TAG, "url:" + url + gets.toString() + "\n params:" + params.getParamString());
        webView.postUrl(url + gets.toString(), params.getParamString().getBytes());
    }

    /**
     * Posts the map with no query string, so every value, signStr included, travels in the body.
     */
    public static void ckxSdkCashier(Map<String, String> map, WebView webView) {
        RequestParams params = converQueryParam(map, null);
        String url = getUrl("/ckxsdk/cashier.htm");
        XMLoger.d(TAG, "url:" + url + "\n params:" + params.getParamString());
        webView.postUrl(url, params.getParamString().getBytes());
    }

    /**
     * Same as ckxSdkCashier but for the scan-copy page.
     */
    public static void ckxSdkScanCopy(Map<String, String> map, WebView webView) {
        RequestParams params = converQueryParam(map, null);
        String url = getUrl("/ckxsdk/scanCopy.htm");
        XMLoger.d(TAG, "url:" + url + "\n params:" + params.getParamString());
        webView.postUrl(url, params.getParamString().getBytes());
    }

}
