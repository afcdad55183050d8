package com.solterel.android.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * 异步http请求：在后台线程请求，在主线程回调handler
 */
public class AsyncHttpClient {

    private final SyncHttpClient client = new SyncHttpClient();

    /**
     * @param timeout 连接和读取超时，毫秒
     */
    public void setTimeout(int timeout) {
        client.setTimeout(timeout);
    }

    public void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        send("GET", url, params, handler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        send("POST", url, params, handler);
    }

    private void send(final String method, final String url, final RequestParams params,
                      final AsyncHttpResponseHandler handler) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                IOException error = null;
                try {
                    body = client.request(method, url, params);
                } catch (IOException e) {
                    error = e;
                }
                final String content = body;
                final IOException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null)
                            handler.onFailure(failure, failure.getMessage());
                        else
                            handler.onResponse(content);
                    }
                });
            }
        }, "AsyncHttpClient").start();
    }

}
