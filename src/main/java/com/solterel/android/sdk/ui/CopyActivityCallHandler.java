/*
 * Dispatches the messages that the CallAndriod bridge posts for CopyActivity, mapping each what
 * code to one action and ignoring unknown codes. Two codes reach the network. DOWNLOAD_COPY_FILES
 * fetches a file's detail and then passes its URL to CopyActivity's download thread. TO_PAY
 * fetches the WeChat pay arguments for an order and gives them to CopyActivityPayCallBack, which
 * is bound to the activity's wxhandler.
 */
package com.solterel.android.sdk.ui;

import android.os.Handler;
import android.os.Message;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.ATMOpenApiHttp;
import com.solterel.android.openapi.PanOpenApiHttp;
import com.solterel.android.openapi.dto.FileDetailReq;
import com.solterel.android.openapi.dto.FileDetailRes;
import com.solterel.android.openapi.dto.OnlineprintPayArgumentsReq;
import com.solterel.android.openapi.dto.OnlineprintPayArgumentsRes;
import com.solterel.android.openapi.dto.enums.ModuleCodeEnum;
import com.solterel.android.openapi.dto.enums.ProjectCodeEnum;
import com.solterel.android.sdk.api.req.PayOrder;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.enums.PayMethodEnum;
import com.solterel.android.sdk.javaScript.CallAndriod;
import com.solterel.android.sdk.view.XMLoading;

import java.util.Collections;

class CopyActivityCallHandler extends Handler {

    /**
     * The activity whose webView and wxhandler the cases use.
     */
    CopyActivity activity;
    CopyActivityCallHandler(CopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case CallAndriod.RETURN_BACK:
            activity.finish();
            break;
        case CallAndriod.SHOW_HELP:
            activity.showHelp();
            break;
        case CallAndriod.SHOW_LOADING:
            XMLoading.show(activity, "加载中", true);
            break;
        case CallAndriod.HIDE_LOADING:
            if (XMLoading.isShowing())
                XMLoading.hide();
            break;
        case CallAndriod.HISTORY_GO:
            // Does nothing when the page has no history.
            if (activity.webView.canGoBack())
                activity.webView.goBack();
            break;
        case CallAndriod.DOWNLOAD_COPY_FILES:
            // 取文件地址后转存
            XMLoading.show(activity);
            // msg.obj must be a String. It is sent as the last FileDetailReq argument, together
            // with the member code and token held in DateInfo.
            PanOpenApiHttp.fileDetail(new FileDetailReq(ModuleCodeEnum.XC, ProjectCodeEnum.MEMBER,
                    DateInfo.MEMBER_CODE, DateInfo.TOKEN, (String) msg.obj),
                    new AjaxCallBack<FileDetailRes>(FileDetailRes.class) {

                        @Override
                        public void onSuccess(FileDetailRes res) {
                            // Hides the overlay shown above, whatever the response says.
                            XMLoading.hide();
                            if (res.isSuccess()) {
                                // The single file URL is wrapped in a one-element list to fit
                                // downLoad's signature.
                                CopyActivity.downLoadFromHandler(activity,
                                        Collections.singletonList(res.getSourceInfo().getFileUrl()));
                            } else {
                                activity.makeToast(res.getErrorMsg());
                            }
                        }
                    });
            break;
        case CallAndriod.TO_PAY:
            // 取订单的支付参数，微信支付
            PayOrder order = (PayOrder) msg.obj;
            ATMOpenApiHttp.onlineprintPayArguments(new OnlineprintPayArgumentsReq(DateInfo.MEMBER_CODE,
                    order.getMerchantOrderNo(), DateInfo.TOKEN), new CopyActivityPayCallBack(
                    (CopyActivityWxHandler) activity.wxhandler, OnlineprintPayArgumentsRes.class,
                    PayMethodEnum.WECHAT.name()));
            break;
        }
    }
}
