/*
 * Runs the XmH5Pay cashier activity against a local CloudServer used as proxy, with
 * ShadowPostWebView recording what gets posted. Each test builds the activity from a PrintApplyReq
 * carried under XmH5Pay.EXTRAS_KEY. It then drives the activity through its callAndriod bridge as
 * the page's JavaScript would, and checks the javascript: URLs loaded back into the web view.
 * setUp starts the server and routes traffic through it before initSDK and login run. await keeps
 * idling the main looper because results come back asynchronously.
 */
package com.solterel.android.sdk.ui;

import static com.solterel.android.sdk.ui.ShadowPostWebView.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.ATMOpenApiHttp;
import com.solterel.android.openapi.dto.ATMPrintApplyReq;
import com.solterel.android.openapi.dto.ATMPrintApplyRes;
import com.solterel.android.openapi.dto.enums.BillingMethodEnum;
import com.solterel.android.openapi.dto.enums.PrintFileModeEnum;
import com.solterel.android.openapi.dto.enums.PrintMethodEnum;
import com.solterel.android.openapi.dto.model.CreateOrderFile;
import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.api.server.XmPrintApiService;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.service.MemberService;
import com.solterel.android.sdk.view.XMLoading;
import com.solterel.stub.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostWebView.class)
public class XmH5PayTest {
    /**
     * A new server per test instance, started in setUp and stopped in tearDown; its merchant code
     * matches the one given to initSDK.
     */
    CloudServer cloud = new CloudServer("MERCHANT1");

    @Before
    public void setUp() throws Exception {
        cloud.start();
        cloud.useAsProxy();
        // The third argument ends up as thirdPartIndex in the cashier URL, as the first test shows
        // by re-initialising with "2".
        XmPrintApiService.initSDK("MERCHANT1", "key", "1", null);
        // No printer is selected for any of these tests.
        DateInfo.setPrinter(null, null);
        MemberService.login("user1");
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    private XmH5Pay cashier(PrintFile file) {
        PrintApplyReq req = new PrintApplyReq();
        req.setMerchantOrderNo("ORDER-1");
        req.setPrintFile(file);
        // setup() runs the activity from create through resume, so by the time it returns the
        // cashier form has already been posted to the web view.
        return Robolectric.buildActivity(XmH5Pay.class, new Intent(RuntimeEnvironment.getApplication(), XmH5Pay.class)
                .putExtra(XmH5Pay.EXTRAS_KEY, req)).setup().get();
    }

    private static ShadowPostWebView web(XmH5Pay a) {
        return Shadow.extract(a.webView);
    }

    @Test
    public void theOfficialAccountVersionPostsTheSdkCashier() {
        // Re-initialising before the activity is built changes the posted URL's thirdPartIndex
        // from 1 to 2.
        XmPrintApiService.initSDK("MERCHANT1", "key", "2", null);
        XmH5Pay a = cashier(new PrintFile(PrintFileModeEnum.LIBRARY, "SRC-9", null));
        assertEquals("http://bos.print-service.example/bos-openapi/sdk/cashier.htm?thirdPartIndex=2&style=1",
                web(a).postedUrl);
        // The library file's source code travels in the POST body, not in the URL.
        assertTrue(web(a).postedForm.contains("sourceCode=SRC-9"));
    }

    @Test
    public void payingWithoutWechatIsUnpaidUntilTheAppSaysPaid() throws Exception {
        String[] order = new String[1];
        // An order is first created on the server through the open API, so that pay gets a real
        // print order number; the callback only records that number.
        CreateOrderFile file = new CreateOrderFile(PrintFileModeEnum.UPLOAD_TO_SERVER, "0", null, null, 1, 0, 1);
        file.setPrintFilePath("http://files.example/a.jpg");
        ATMPrintApplyReq req = new ATMPrintApplyReq(null, DateInfo.MEMBER_CODE, "PR-7", BillingMethodEnum.B,
                PrintMethodEnum.A, Collections.singletonList(file));
        req.setToken(DateInfo.TOKEN);
        ATMOpenApiHttp.printApply(req, RuntimeEnvironment.getApplication(), new AjaxCallBack<ATMPrintApplyRes>(ATMPrintApplyRes.class) {
            public void onSuccess(ATMPrintApplyRes res) {
                order[0] = res.getPrintOrderNo();
            }
        });
        // The number arrives on the open API's callback, so the cashier is not opened until it is
        // there.
        await(() -> order[0] != null);
        XmH5Pay a = cashier(new PrintFile(PrintFileModeEnum.LIBRARY, "SRC-9", null));
        // With no payment app to finish the payment, the activity calls the page's cancelPay with
        // a failure message instead of leaving the page waiting.
        a.callAndriod.pay(order[0], "payDone");
        await(() -> String.valueOf(web(a).getLastLoadedUrl()).contains("cancelPay"));
        assertEquals("javascript: cancelPay('微信支付失败')", web(a).getLastLoadedUrl());

        // A success broadcast after the failure still counts: the activity sets the static
        // back_status to "1" and calls paymentBack on the page.
        a.sendBroadcast(new Intent(ReceiverUtil.PAY_RESULT_SUCCESS));
        await(() -> "1".equals(XmH5Pay.back_status));
        assertEquals("javascript: paymentBack()", web(a).getLastLoadedUrl());
    }

    @Test
    public void anOrderWithoutPayArgumentsIsUnpaid() throws Exception {
        XmH5Pay a = cashier(new PrintFile(PrintFileModeEnum.LIBRARY, "SRC-9", null));
        // For an unknown order number the server answers without pay arguments, and its error text
        // appears in the cancelPay call.
        a.callAndriod.pay("NO-SUCH-ORDER", "payDone");
        await(() -> web(a).getLastLoadedUrl() != null);
        assertEquals("javascript: cancelPay('print order not found')", web(a).getLastLoadedUrl());
    }

    @Test
    public void aFileChosenInTheFileManagerIsPostedAgain() throws Exception {
        XmH5Pay a = cashier(new PrintFile(PrintFileModeEnum.LIBRARY, "SRC-9", null));
        a.callAndriod.selectFile();
        // selectFile opens FileManagerActivity for a result with IS_SELECT_FILE true; the test
        // then plays back an answer carrying a network-disk file.
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FileManagerActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertTrue(chooser.intent.getBooleanExtra(FileManagerActivity.IS_SELECT_FILE, false));
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent()
                .putExtra(XmH5Pay.EXTRAS_KEY, new PrintFile(PrintFileModeEnum.NETWORK_DISK, "F77", "b.pdf")));
        // The chosen file replaces the request's file, and the cashier form is posted again with
        // that file's mode and source code.
        assertTrue(web(a).postedForm.contains("printFileMode=NETWORK_DISK") && web(a).postedForm.contains("sourceCode=F77"));
        // The loading dialog shown for the new post must have closed before the test ends.
        await(() -> !XMLoading.isShowing());
    }

    @Test
    public void theBackKeyIsHeld() {
        XmH5Pay a = cashier(new PrintFile(PrintFileModeEnum.LIBRARY, "SRC-9", null));
        // onKeyDown returns true for the back key, consuming it, so the activity does not finish.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.isFinishing());
    }

    @Test
    public void theCopyScreenSavesTheCopiedFile() throws Exception {
        // The scan is uploaded first so the copy screen has a source code to fetch. Its 7 bytes
        // ("scanned") are the length the wait below checks for.
        File scan = File.createTempFile("scan", ".jpg");
        Files.write(scan.toPath(), "scanned".getBytes());
        String code = MemberService.uploadFile(scan.getPath()).getSourceCode();
        CopyActivity a = Robolectric.buildActivity(CopyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CopyActivity.class).putExtra("scanType", "1")).setup().get();
        a.callAndriod.downloadCopyFiles(code);
        // Downloads land in the "xiaoma" folder of external storage. The wait ends only once the
        // first file there holds all 7 bytes, so a partly written file is not read.
        File dir = new File(Environment.getExternalStorageDirectory(), "xiaoma");
        await(() -> dir.list() != null && dir.list().length > 0 && dir.listFiles()[0].length() == 7);
        assertEquals("scanned", new String(Files.readAllBytes(dir.listFiles()[0].toPath())));
    }
}
