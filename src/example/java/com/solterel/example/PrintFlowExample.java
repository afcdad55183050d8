/*
 * Starts a CloudServer on a proxy, initialises the SDK and runs four SDK calls from a
 * FragmentActivity. After each call, open waits for the activity it started, builds it with the
 * same Intent and returns the page's "xiaoma" JavaScript interface. The test then acts as the page
 * would through that interface (pay, back, downloadCopyFiles). The shared callback cb writes its
 * result into heard. outcome waits for heard, prints it with the page's last URL and clears it.
 * The copy flow ends instead by waiting for a file in the "xiaoma" folder on external storage.
 */
package com.solterel.example;

import static com.solterel.android.sdk.ui.ShadowPostWebView.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.ATMOpenApiHttp;
import com.solterel.android.openapi.dto.ATMPrintApplyReq;
import com.solterel.android.openapi.dto.ATMPrintApplyRes;
import com.solterel.android.openapi.dto.enums.BillingMethodEnum;
import com.solterel.android.openapi.dto.enums.PrintFileModeEnum;
import com.solterel.android.openapi.dto.enums.PrintMethodEnum;
import com.solterel.android.openapi.dto.model.CreateOrderFile;
import com.solterel.android.sdk.api.server.XmPrintApiService;
import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.enums.ScanTypeEnum;
import com.solterel.android.sdk.javaScript.CallAndriod;
import com.solterel.android.sdk.service.MemberService;
import com.solterel.android.sdk.ui.ShadowPostWebView;
import com.solterel.stub.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The merchant app prints and copies; the pages act through their JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostWebView.class)
public class PrintFlowExample {
    FragmentActivity app;
    Activity screen;
    /**
     * Null between flows: cb sets it, and outcome waits for it and then clears it.
     */
    String heard;
    CallBack<String> cb = new CallBack<String>() {
        public void onSuccess(String orderNo) {
            heard = "paid " + orderNo;
        }

        public void onFailure(String code, String message) {
            heard = "failed " + code + " " + message;
        }
    };

    /**
     * Polls the app's queue of started activities until the SDK call has started one. It then
     * builds that class by name with the same Intent, so the screen gets the call's extras.
     */
    CallAndriod open(String job) throws Exception {
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda store the Intent it found.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(started[0].getComponent()
                .getClassName()), started[0]).setup().get();
        ShadowPostWebView web = ShadowPostWebView.of(screen);
        System.out.println(job + ": " + screen.getLocalClassName() + " posted " + web.postedUrl + "\n  " + web.postedForm);
        return (CallAndriod) web.getJavascriptInterface("xiaoma");
    }

    void outcome() throws Exception {
        await(() -> heard != null);
        System.out.println("  page: " + ShadowPostWebView.of(screen).getLastLoadedUrl() + ", caller: " + heard);
        // Cleared so the next outcome waits for a new callback instead of returning on this one.
        heard = null;
    }

    @Test
    public void run() throws Exception {
        CloudServer cloud = new CloudServer("MERCHANT1");
        cloud.start();
        cloud.useAsProxy();
        // The same merchant id the CloudServer was started with.
        XmPrintApiService.initSDK("MERCHANT1", "key", "1", null);
        app = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        XmPrintApiService.printShopFile(app, "c42", "ORDER-1", "SHOP-7", null, null, cb);
        CallAndriod page = open("printShopFile");
        // Filled by the asynchronous printApply callback; the await below blocks until the
        // server's order number arrives.
        String[] order = new String[1];
        CreateOrderFile file = new CreateOrderFile(PrintFileModeEnum.LOCAL, "0", null, null, 1, 0, 1);
        file.setPrintFilePath("http://files.example/a.jpg");
        ATMPrintApplyReq req = new ATMPrintApplyReq(null, DateInfo.MEMBER_CODE, "PR-7", BillingMethodEnum.B,
                PrintMethodEnum.A, Arrays.asList(file));
        req.setToken(DateInfo.TOKEN);
        ATMOpenApiHttp.printApply(req, app, new AjaxCallBack<ATMPrintApplyRes>(ATMPrintApplyRes.class) {
            public void onSuccess(ATMPrintApplyRes res) {
                order[0] = res.getPrintOrderNo();
            }
        });
        await(() -> order[0] != null);
        // The page reports payment of the order number the server returned, naming "payDone".
        page.pay(order[0], "payDone");
        outcome();

        XmPrintApiService.printPanFile(app, "c42", "ORDER-2", "PAN-3", "PR-7", null, null, null, cb);
        // The page goes back without paying, and outcome prints what cb received for that.
        open("printPanFile at PR-7").back();
        outcome();

        // A real file with content, so printLocalFile is given a path that exists.
        File letter = File.createTempFile("letter", ".txt");
        Files.write(letter.toPath(), "Dear customer".getBytes());
        XmPrintApiService.printLocalFile(app, "c42", "ORDER-3", letter.getPath(), null, null, cb);
        open("printLocalFile").back();
        outcome();

        XmPrintApiService.toCopyPrint(app, "c42", ScanTypeEnum.ID_CARD, "COPY-1", "PR-7", null, null, null, cb);
        // The letter is uploaded first, and its source code is what the page asks to download as
        // copy files.
        open("toCopyPrint").downloadCopyFiles(MemberService.uploadFile(letter.getPath()).getSourceCode());
        File dir = new File(Environment.getExternalStorageDirectory(), "xiaoma");
        // list() returns null while the directory does not exist yet, hence the null check before
        // length.
        await(() -> dir.list() != null && dir.list().length > 0);
        System.out.println("  saved " + Arrays.toString(dir.list()));
        cloud.stop();
    }
}
