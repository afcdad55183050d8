/*
 * Follows each XmPrintApiService entry point from a host activity to the web screen it opens, with
 * a CloudServer for MERCHANT1 answering the SDK's calls. ShadowPostWebView replaces WebView so a
 * test can read the URL and the form that a screen posted. open() waits until either the callback
 * has fired or the host has started an activity, then builds that activity and returns its web
 * view shadow. Tests then end the flow through a broadcast or the page's JavaScript bridge and
 * check what the callback heard.
 */
package com.solterel.android.sdk.api.server;

import static com.solterel.android.sdk.ui.ShadowPostWebView.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.enums.ScanTypeEnum;
import com.solterel.android.sdk.javaScript.CallAndriod;
import com.solterel.android.sdk.ui.CopyActivity;
import com.solterel.android.sdk.ui.ShadowPostWebView;
import com.solterel.android.sdk.ui.XmH5Pay;
import com.solterel.stub.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostWebView.class)
public class PrintFlowTest {
    CloudServer cloud = new CloudServer("MERCHANT1");
    FragmentActivity host;
    /**
     * Null until the flow ends: "paid <orderNo>" on success, "<code> <message>" on failure; it
     * also tells open() and await that the flow has finished.
     */
    String heard;
    CallBack<String> callBack = new CallBack<String>() {
        public void onSuccess(String orderNo) {
            heard = "paid " + orderNo;
        }

        public void onFailure(String code, String message) {
            heard = code + " " + message;
        }
    };

    @Before
    public void setUp() throws Exception {
        cloud.start();
        cloud.useAsProxy();
        XmPrintApiService.initSDK("MERCHANT1", "key", "1", null);
        // A bare FragmentActivity acts as the host; the shadow records the activities it starts.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /** Waits for the screen that the flow starts, opens it and gives its WebView. */
    private ShadowPostWebView open(Class<? extends Activity> screen) throws Exception {
        // A one-element array lets the lambda store the intent it finds.
        Intent[] started = new Intent[1];
        // Stops waiting on either outcome, so a refused login or failed upload does not time out;
        // the next two asserts tell which outcome happened.
        await(() -> heard != null || (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals("flow failed", null, heard);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // Builds the started screen from the very intent it was given, so it reads the same
        // extras.
        return ShadowPostWebView.of(Robolectric.buildActivity(screen, started[0]).setup().get());
    }

    @Test
    public void printShopFileReachesTheCashierAndThePaymentTheCaller() throws Exception {
        // A shop file is identified by its source code; the form carries LIBRARY mode, that code,
        // the merchant order number and a signature.
        XmPrintApiService.printShopFile(host, "user1", "ORDER-1", "SRC-9", null, null, callBack);
        ShadowPostWebView web = open(XmH5Pay.class);
        assertEquals("http://bos.print-service.example/bos-openapi/print/cashier.htm", web.postedUrl);
        assertTrue(web.postedForm, web.postedForm.contains("printFileMode=LIBRARY") && web.postedForm.contains(
                "sourceCode=SRC-9") && web.postedForm.contains("merchantOrderNo=ORDER-1") && web.postedForm.contains("signStr="));
        // The PAY_RESULT_SUCCESS broadcast is how a successful payment reaches callBack, which
        // reports the merchant order number.
        host.sendBroadcast(new Intent(ReceiverUtil.PAY_RESULT_SUCCESS));
        await(() -> heard != null);
        assertEquals("paid ORDER-1", heard);
    }

    @Test
    public void printPanFileAtAPrinterPostsTheSelfServiceCashierAndLeavingIsUnpaid() throws Exception {
        XmPrintApiService.printPanFile(host, "user1", "ORDER-2", "PAN-1", "PR-7", null, null, null, callBack);
        ShadowPostWebView web = open(XmH5Pay.class);
        assertEquals("http://bos.print-service.example/bos-openapi/ckxsdk/cashier.htm", web.postedUrl);
        assertTrue(web.postedForm.contains("printerCode=PR-7") && web.postedForm.contains("printFileMode=NETWORK_DISK"));
        ((CallAndriod) web.getJavascriptInterface("xiaoma")).back();
        await(() -> heard != null);
        assertEquals("PAY_RESULT_FAIL 取消支付", heard);
    }

    @Test
    public void printLocalFileUploadsItFirst() throws Exception {
        // A real file on disk; printLocalFile uploads it first, and the form then carries the
        // source code the cloud assigned, F followed by digits.
        File file = File.createTempFile("letter", ".txt");
        Files.write(file.toPath(), "hello".getBytes());
        XmPrintApiService.printLocalFile(host, "user1", "ORDER-3", file.getPath(), null, null, callBack);
        ShadowPostWebView web = open(XmH5Pay.class);
        assertTrue(web.postedForm, web.postedForm.matches(".*printFileMode=LOCAL.*")
                && web.postedForm.matches(".*sourceCode=F\\d+.*") && web.postedForm.contains("merchantOrderNo=ORDER-3"));
    }

    @Test
    public void toCopyPrintOpensTheCopyScreenInTheScanType() throws Exception {
        // ID_CARD is posted as scanType=2 and is also kept in the static CopyActivity.scanType.
        XmPrintApiService.toCopyPrint(host, "user1", ScanTypeEnum.ID_CARD, "COPY-1", "PR-7", null, null, null, callBack);
        ShadowPostWebView web = open(CopyActivity.class);
        assertEquals("http://bos.print-service.example/bos-openapi/ckxsdk/scanCopy.htm", web.postedUrl);
        assertTrue(web.postedForm.contains("scanType=2") && web.postedForm.contains("printerCode=PR-7"));
        assertEquals(ScanTypeEnum.ID_CARD, CopyActivity.scanType);
    }

    @Test
    public void aRefusedLoginReachesTheCaller() throws Exception {
        // Initialising again as OTHER makes the cloud refuse the login; its code and message reach
        // the callback and no screen starts.
        XmPrintApiService.initSDK("OTHER", "key", "1", null);
        XmPrintApiService.printShopFile(host, "user1", "ORDER-4", "SRC-9", null, null, callBack);
        await(() -> heard != null);
        assertEquals("MERCHANT_UNKNOWN unknown merchant OTHER", heard);
    }

    @Test
    public void aFileThatCannotBeUploadedReachesTheCaller() throws Exception {
        // The upload of a missing file fails with an empty code, which is why the expected string
        // begins with a space.
        XmPrintApiService.printLocalFile(host, "user1", "ORDER-5", "/no/such/file.pdf", null, null, callBack);
        await(() -> heard != null);
        assertEquals(" 打印本地文件失败", heard);
    }
}
