package com.solterel.android.sdk.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;

import com.solterel.android.sdk.enums.WXPayEnum;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * Holds the activity and handler given at construction; the handler is the only channel shown here
 * for passing results back.
 */
public class WxpayTask {
    private static final String TAG = "WxpayTask";
    TextView show;
    WXPayEnum wxPayEnum;
    Map<String,String> resultunifiedorder;
    StringBuffer sb;
    private String url;
    private String entity;
    private Activity context;
    private  Handler wxhandler;


    /**
     * Both references are kept for the task's whole lifetime, so the activity stays reachable for
     * as long as this object is.
     */
    public WxpayTask(Activity context,Handler wxhandler) {
        this.context = context;
        this.wxhandler = wxhandler;
    }


    public void pay(String type, String content) {

    }

    /**
     * 将xml封装成map集合放在返回
     */
    public Map<String, String> decodeXml(String content) {

        return null;
    }

    private String genAppSign(List<NameValuePair> params) {

        return null;
    }

    private long genTimeStamp() {
        return 0;
    }

    private String genNonceStr() {
        return null;
    }

    /**
     * 进入到app微信客户端,并发送支付请求
     */
    private void sendPayReq(Map<String, String> result) {

    }

    /**
     * 获取预支付ID
     */
    @SuppressLint("NewApi")
    private class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String, String>> {

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected void onCancelled() {

        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {

        }

    }
}
