package com.solterel.android.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

/**
 * 把应答正文按json解析成T后回调onSuccess，解析不了或为空时回调onFailure
 *
 * @param <T> 应答类型
 */
public class AjaxCallBack<T> extends AsyncHttpResponseHandler {

    private final Class<T> clazz;

    public AjaxCallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onResponse(String content) {
        T t;
        try {
            t = JSON.parseObject(content, clazz);
        } catch (Exception e) {
            onFailure(e, content);
            return;
        }
        if (t == null) {
            onFailure(new JSONException("empty reply"), content);
            return;
        }
        onSuccess(t);
    }

    /**
     * 解析后的应答
     *
     * @param t 应答
     */
    public void onSuccess(T t) {
    }

}
