/*
 * Shared HTTP plumbing for the open-API clients. Each query method logs the URL with parameter
 * names only, converts the string and file maps into RequestParams with converQueryParam, and
 * sends them through a newly created asynchronous or synchronous client stored in a static field.
 * The four short overloads pass a null timeout, which keeps the client's default. sign, sortArray
 * and loadSignStr together produce an uppercased MD5Util digest over the sorted non-null
 * parameters and store it in the map under signStr. parseObject turns a JSON body into the runtime
 * type of a sample response, falling back to a failed BaseApiRes.
 */
package com.solterel.android.openapi;

import android.util.Log;

import com.solterel.android.http.AsyncHttpClient;
import com.solterel.android.http.AsyncHttpResponseHandler;
import com.solterel.android.http.RequestParams;
import com.solterel.android.http.SyncHttpClient;
import com.solterel.android.openapi.dto.BaseApiRes;
import com.solterel.android.sdk.enums.InsideResultCode;
import com.solterel.android.sdk.exception.XiaoMaRuntimeException;
import com.solterel.android.utils.MD5Util;
import com.solterel.android.utils.XMLoger;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 一体化，抽象父类
 *
 */
public abstract class BaseOpenApiHttp {

    static String TAG = BaseOpenApiHttp.class.getSimpleName();

    /**
     * Each query method assigns a new client here, so the field refers to the client of the latest
     * call.
     */
    static AsyncHttpClient asyncHttpClient = null;
    static SyncHttpClient syncHttpClient = null;

    public static void getQuery(String url, Map<String, String> params, Map<String, File> fileMap, AsyncHttpResponseHandler bh) {
        getQuery(url, null, params, fileMap, bh);
    }

    public static void postQuery(String url, Map<String, String> params, Map<String, File> fileMap, AsyncHttpResponseHandler bh) {
        postQuery(url, null, params, fileMap, bh);
    }

    public static String getQuerySync(String url, Map<String, String> params, Map<String, File> fileMap) {
        return getQuerySync(url, null, params, fileMap);
    }

    public static Object postQuerySync(String url, Map<String, String> params, Map<String, File> fileMap) {
        return postQuerySync(url, null, params, fileMap);
    }

    public static void getQuery(String url, Integer timeOut, Map<String, String> params, Map<String, File> fileMap, AsyncHttpResponseHandler responseHandler) {
        asyncHttpClient = new AsyncHttpClient();
        if (timeOut != null)
            asyncHttpClient.setTimeout(timeOut);
        // 只记录参数名，不记录token等参数值
        XMLoger.d(TAG, "url:" + url + "\n params:" + JSONObject.toJSONString(params == null ? null : params.keySet()));
        asyncHttpClient.get(url, converQueryParam(params, fileMap), responseHandler);
    }

    public static void postQuery(String url, Integer timeOut, Map<String, String> params, Map<String, File> fileMap, AsyncHttpResponseHandler responseHandler) {
        asyncHttpClient = new AsyncHttpClient();
        if (timeOut != null)
            asyncHttpClient.setTimeout(timeOut);

        XMLoger.d(TAG, "url:" + url + "\n params:" + JSONObject.toJSONString(params == null ? null : params.keySet()));
        RequestParams p;
        // A file that cannot be opened is reported through responseHandler.onFailure and the
        // method returns before posting anything.
        try {
            p = converQueryParam(params, fileMap);
        } catch (XiaoMaRuntimeException e) {
            responseHandler.onFailure(e, null);
            return;
        }
        asyncHttpClient.post(url, p, responseHandler);
    }

    public static String getQuerySync(String url, Integer timeOut, Map<String, String> params, Map<String, File> fileMap) {
        syncHttpClient = new SyncHttpClient();
        if (timeOut != null)
            syncHttpClient.setTimeout(timeOut);

        XMLoger.d(TAG, "url:" + url + "\n params:" + JSONObject.toJSONString(params == null ? null : params.keySet()));
        // A XiaoMaRuntimeException from converQueryParam propagates to the caller here.
        return syncHttpClient.get(url, converQueryParam(params, fileMap));
    }

    public static Object postQuerySync(String url, Integer timeOut, Map<String, String> params, Map<String, File> fileMap) {
        syncHttpClient = new SyncHttpClient();
        if (timeOut != null)
            syncHttpClient.setTimeout(timeOut);

        XMLoger.d(TAG, "url:" + url + "\n params:" + JSONObject.toJSONString(params == null ? null : params.keySet()));
        return syncHttpClient.post(url, converQueryParam(params, fileMap));
    }

    /**
     * Returns null when both maps are null, otherwise a RequestParams holding every non-null
     * string value and every non-null file; for a=1 and b=null only a=1 is added. Skipping null
     * values matches sortArray, so the keys covered by sign are the same keys that are sent, plus
     * signStr.
     */
    public static RequestParams converQueryParam(Map<String, String> params, Map<String, File> fileMap) {
        RequestParams p = null;
        if (params != null || fileMap != null)
            p = new RequestParams();
        else
            return p;
        if (params != null) {
            for (Map.Entry<String, String> eo : params.entrySet()) {
                if (eo.getValue() != null) {
                    p.put(eo.getKey(), eo.getValue());
                }
            }
        }
        if (fileMap != null) {
            for (Map.Entry<String, File> fi : fileMap.entrySet()) {
                try {
                    if (fi.getValue() != null) {
                        p.put(fi.getKey(), fi.getValue());
                    }
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "文件未获取", e);
                    // Logged and rethrown as XiaoMaRuntimeException with FILE_NO_EXIST, which
                    // postQuery catches and turns into a handler failure.
                    throw new XiaoMaRuntimeException(InsideResultCode.FILE_NO_EXIST, e);
                }
            }
        }
        return p;
    }

    /**
     * Joins entries as key=value pairs separated by &, in the map's iteration order and without
     * URL encoding; a map holding a=1 and b=2 gives "a=1&b=2" or the reverse, a null value becomes
     * "a=null", and a null or empty map gives an empty string.
     */
    public static String getRequestParam(Map<String, String> params) {
        StringBuffer ps = new StringBuffer();
        String suf = null;
        if (params != null) {
            for (Map.Entry<String, String> eo : params.entrySet()) {
                // The separator is set on the first entry and appended only before later ones, so
                // no leading or trailing & appears.
                if (suf != null) {
                    ps.append(suf);
                } else {
                    suf = "&";
                }
                ps.append(eo.getKey() + "=" + eo.getValue());
            }
        }
        return ps.toString();
    }

    /**
     * 签名
     *
     * @param params
     * @param signKey
     * @return
     */
    public static Map<String, String> sign(Map<String, String> params, String signKey) {
        // Signature input is the keys with non-null values sorted ascending, joined as k=v with &,
        // then &key=signKey when signKey is set; the MD5Util result, uppercased, is stored under
        // signStr. Example: version=1.0, charset=UTF8 and language=EN hash
        // "charset=UTF8&language=EN&version=1.0&key=" followed by signKey. The map is changed in
        // place and returned, and signStr is written after hashing, so signing the same map again
        // would include the old signStr in the input.
        List<String> array = sortArray(params);
        String keyString = loadSignStr(params, array);
        if (signKey != null) {
            keyString = keyString + "&key=" + signKey;
        }
        String md5 = MD5Util.encrypt(keyString, "UTF-8");
        String sign = md5.toUpperCase();
        params.put("signStr", sign);
        return params;
    }

    /**
     * 取出值不为空的键并排序
     *
     * @param params
     * @return
     */
    public static List<String> sortArray(Map<String, String> params) {
        // A null map gives null, which loadSignStr turns into an empty string.
        if (params == null) {
            return null;
        }
        List<String> array = new ArrayList<String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null)
                array.add(entry.getKey());
        }
        // Natural String order, so uppercase letters sort before lowercase and "printerCode"
        // precedes "printerSn".
        Collections.sort(array);
        return array;
    }

    public static String loadSignStr(Map<String, String> params, List<String> array) {
        StringBuffer keyString = new StringBuffer();

        String suf = null;
        if (params == null || array == null) {
            return "";
        }
        for (String key : array) {
            // Checked again because loadSignStr can be given a key list not built by sortArray.
            if (params.get(key) == null)
                continue;
            if (suf != null) {
                keyString.append(suf);
            } else {
                suf = "&";
            }
            keyString.append(key).append("=").append(params.containsKey(key) ? params.get(key) : "");
        }
        return keyString.toString();

    }

    /**
     * 按base的类型解析并返回子类
     *
     * @param value
     * @param base
     * @return
     */
    public static final BaseApiRes parseObject(String value, BaseApiRes base) {
        try {
            // Parses into base's runtime class, so passing a subclass instance yields that
            // subclass; a null base, like malformed JSON, ends in the catch block.
            BaseApiRes res = JSONObject.parseObject(value, base.getClass());
            return res;
        } catch (Exception e) {
            // On this path the result is a plain BaseApiRes, so it cannot be cast to base's
            // subclass.
            BaseApiRes res = new BaseApiRes(false);
            res.setErrorCode(InsideResultCode.AJAX_RESULT_FAIL.getCode());
            res.setErrorMsg(InsideResultCode.AJAX_RESULT_FAIL.getOutDescription());
            return res;
        }
    }

}
