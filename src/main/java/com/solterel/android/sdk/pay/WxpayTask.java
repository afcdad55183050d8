/*
 * Starts an app payment in the WeChat client from order parameters that were already prepared
 * elsewhere as JSON. pay stores that JSON and runs GetPrepayIdTask. The task shows a loading view,
 * parses the JSON to a string map off the UI thread, then hides the view and calls sendPayReq.
 * sendPayReq builds a PayReq from the map and reports through the handler whether the request
 * could be sent, also keeping the outcome in wxPayEnum. decodeXml, genAppSign, genTimeStamp and
 * genNonceStr are standalone helpers for XML replies and request signing.
 */
package com.solterel.android.sdk.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Xml;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.enums.WXPayEnum;
import com.solterel.android.sdk.ui.XmH5Pay;
import com.solterel.android.sdk.view.XMLoading;
import com.solterel.android.utils.MD5Util;
import com.solterel.android.utils.XMLoger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class WxpayTask {
    private static final String TAG = "WxpayTask";
    TextView show;
    /**
     * Outcome of the latest attempt: SUCCESS or FAIL after sendPayReq, CANCEL after the task is
     * cancelled.
     */
    WXPayEnum wxPayEnum;
    /**
     * The parameter map of the latest finished task, as handed to sendPayReq.
     */
    Map<String,String> resultunifiedorder;
    StringBuffer sb;
    private String url;
    private String entity;
    private Activity context;
    private  Handler wxhandler;


    /**
     * The activity hosts the loading view and the WeChat API object; the handler receives the
     * WX_PAY_REQUST_* messages.
     */
    public WxpayTask(Activity context,Handler wxhandler) {
        this.context = context;
        this.wxhandler = wxhandler;
    }


    /**
     * @param type    支付方式
     * @param content 订单的支付参数(json)，由云端的支付参数而来
     */
    public void pay(String type, String content) {
        XMLoger.d(TAG, "pay:" + type);
        // Must be set before execute, because doInBackground reads this field rather than a task
        // argument.
        entity = content;
        new GetPrepayIdTask().execute();
    }

    /**
     * 将xml封装成map集合放在返回
     */
    public Map<String, String> decodeXml(String content) {
        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                // The root xml element is skipped, and nextText reads each other element's text
                // and moves to its end tag, so "<xml><a>1</a><b>2</b></xml>" gives {a=1, b=2}. A
                // repeated tag keeps its last value.
                if (event == XmlPullParser.START_TAG && !"xml".equals(nodeName)) {
                    xml.put(nodeName, parser.nextText());
                }
                event = parser.next();
            }
            return xml;
        } catch (Exception e) {
            XMLoger.d(TAG, "decodeXml:" + e);
        }
        // Reached only when parsing throws, for example on malformed input or on an element with
        // child elements, which nextText rejects.
        return null;
    }

    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair param : params) {
            // Builds "name=value&" for each pair in list order, then appends "key=" and the
            // merchant key; the MD5 digest of that string is returned in upper case.
            sb.append(param.getName()).append('=').append(param.getValue()).append('&');
        }
        sb.append("key=").append(DateInfo.MERCHANT_SIGN_KEY);
        return MD5Util.encrypt(sb.toString(), "UTF-8").toUpperCase();
    }

    private long genTimeStamp() {
        // Unix time in whole seconds.
        return System.currentTimeMillis() / 1000;
    }

    private String genNonceStr() {
        // MD5 of a random number from 0 to 9999.
        return MD5Util.encrypt(String.valueOf(new Random().nextInt(10000)), "UTF-8");
    }

    /**
     * 进入到app微信客户端,并发送支付请求
     */
    private void sendPayReq(Map<String, String> result) {
        PayReq req = new PayReq();
        // The map keys are these camelCase names, so the JSON must use exactly these keys.
        req.appId = result.get("appId");
        req.partnerId = result.get("partnerId");
        req.prepayId = result.get("prepayId");
        req.packageValue = result.get("packageValue");
        req.nonceStr = result.get("nonceStr");
        req.timeStamp = result.get("timeStamp");
        req.sign = result.get("sign");
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, req.appId);
        msgApi.registerApp(req.appId);
        // 没有安装微信时发不出请求，按未支付处理
        wxPayEnum = msgApi.sendReq(req) ? WXPayEnum.SUCCESS : WXPayEnum.FAIL;
        // SUCCESS only means the request was handed to WeChat; it does not say the payment was
        // made.
        wxhandler.sendEmptyMessage(wxPayEnum == WXPayEnum.SUCCESS ? XmH5Pay.WX_PAY_REQUST_SUCESS
                : XmH5Pay.WX_PAY_REQUST_FAIL);
    }

    /**
     * 获取预支付ID
     */
    @SuppressLint("NewApi")
    private class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String, String>> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground; both later paths, onPostExecute and
            // onCancelled, hide the view again.
            XMLoading.show(context);
        }

        @Override
        protected void onCancelled() {
            XMLoading.hide();
            // The handler gets the same message as for a failed send, so a caller that needs to
            // tell a cancel apart must read wxPayEnum.
            wxPayEnum = WXPayEnum.CANCEL;
            wxhandler.sendEmptyMessage(XmH5Pay.WX_PAY_REQUST_FAIL);
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            // 预支付订单由云端生成，这里取订单的支付参数
            return JSON.parseObject(entity, new TypeReference<Map<String, String>>() {
            });
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            XMLoading.hide();
            resultunifiedorder = result;
            sendPayReq(result);
        }

    }
}
