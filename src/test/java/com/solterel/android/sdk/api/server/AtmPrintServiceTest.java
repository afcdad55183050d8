/*
 * Drives order printing end to end: a CloudServer for MERCHANT1 answers the SDK's HTTP calls, and
 * a PrinterStandIn listens on PrintUtil.PRINT_PORT and records each job's PJL lines and pages.
 * start() brings both up, initialises the SDK, logs a member in, then binds ImagePrintService
 * through its AIDL stub. stop() waits until every order in ImagePrintService.ApiOrderDetailMap is
 * FINISHED or FAILED before shutting the servers down. Results arrive on the main looper, so each
 * test records callbacks into heard and polls with idleUntil before asserting.
 */
package com.solterel.android.sdk.api.server;

import static com.solterel.android.sdk.service.ImagePrintServiceTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.ATMOpenApiHttp;
import com.solterel.android.openapi.dto.*;
import com.solterel.android.openapi.dto.enums.*;
import com.solterel.android.openapi.dto.model.CreateOrderFile;
import com.solterel.android.print.enums.PrintOrderStatusEnum;
import com.solterel.android.print.util.PrintUtil;
import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.enums.InsideResultCode;
import com.solterel.android.sdk.service.*;
import com.solterel.android.sdk.service.aidl.*;
import com.solterel.stub.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AtmPrintServiceTest {

    CloudServer cloud = new CloudServer("MERCHANT1");
    PrinterStandIn printer = new PrinterStandIn(PrintUtil.PRINT_PORT);
    ImagePrintServiceAidl img;
    /**
     * Everything the callbacks heard, in arrival order, so a test can compare the whole sequence
     * with one equals.
     */
    final List<Object> heard = new ArrayList<Object>();
    /** Raw, as it hears "sucs" and "er" where its type says ATMPrintApplyRes. */
    final CallBack callBack = new CallBack<Object>() {
        public void onSuccess(Object o) {
            heard.add(o);
        }

        public void onFailure(String code, String message) {
            // A failure is recorded as one string; an empty code leaves two spaces, as in "failure
            // token invalid".
            heard.add("failure " + code + " " + message);
        }
    };

    @Before
    public void start() throws Exception {
        cloud.start();
        cloud.useAsProxy();
        printer.start();
        // The SDK is initialised before login, and login before any order, since order() passes
        // DateInfo.MEMBER_CODE.
        XmPrintApiService.initSDK("MERCHANT1", "key", "1", null);
        MemberService.login("atm-user");
        // Binds the real service through Robolectric and wraps the binder with the generated Stub,
        // as a client process would.
        img = ImagePrintServiceAidl.Stub.asInterface(Robolectric.setupService(ImagePrintService.class).onBind(new Intent()));
    }

    @After
    public void stop() throws Exception {
        // the print tasks end on the main looper: let them, so none reports into the next test
        idleUntil(() -> ImagePrintService.ApiOrderDetailMap.values().stream().allMatch(d ->
                d.getPrintOrderStatus() == PrintOrderStatusEnum.FINISHED || d.getPrintOrderStatus() == PrintOrderStatusEnum.FAILED));
        printer.stop();
        cloud.stop();
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each round; on
     * timeout it returns quietly, so the caller's asserts report the failure.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    void order(String paths, String token) {
        AtmPrintService.createOrder(img, RuntimeEnvironment.getApplication(), callBack, "PCL", paths,
                DateInfo.MEMBER_CODE, token, "PRINTER-7", "127.0.0.1", "S1", 2);
    }

    @Test
    public void createOrderPrintsTheAcceptedFilesMatchedToThePathsByPosition() throws Exception {
        String red = image("red.png", 50, 70, Color.RED, Color.RED);
        // The middle path does not exist, so the callback hears "er" for it between the two
        // "sucs", and only two jobs reach the printer, matched to the paths by position.
        order(red + "," + red.replace("red", "missing") + "," + image("blue.png", 50, 70, Color.BLUE, Color.BLUE), DateInfo.TOKEN);
        idleUntil(() -> heard.size() == 3);
        assertEquals(Arrays.asList("sucs", "er", "sucs"), heard);
        List<PrinterStandIn.Job> jobs = printer.awaitJobs(2, 10000);
        // Masking with 0xF0F0F0 keeps the top nibble of each channel so small colour drift is
        // ignored; (25, 35) is the centre of a 50 x 70 image, and 0xF00000 is red.
        assertEquals(0xF00000, jobs.get(0).pages.get(0).pixel(25, 35) & 0xF0F0F0);
        assertEquals(0x0000F0, jobs.get(1).pages.get(0).pixel(25, 35) & 0xF0F0F0);
        assertTrue(jobs.get(1).pjl.contains("@PJL SET QTY=2"));
    }

    @Test
    public void orderRejectedByTheCloudPrintsNothing() throws Exception {
        // The cloud refuses "stale-token", so exactly one failure is heard and nothing is printed.
        order(image("red.png", 50, 70, Color.RED, Color.RED), "stale-token");
        idleUntil(() -> heard.size() == 1);
        assertEquals(Collections.singletonList("failure  token invalid"), heard);
        // A short wait of 500 that finds no job confirms that nothing was sent.
        assertEquals(0, printer.awaitJobs(1, 500).size());
    }

    @Test
    public void orderThatCannotReachTheCloudIsAFailure() throws Exception {
        // With the cloud stopped before the order, the request cannot connect and the failure
        // carries AJAX_RESULT_FAIL's code.
        cloud.stop();
        order(image("red.png", 50, 70, Color.RED, Color.RED), DateInfo.TOKEN);
        idleUntil(() -> heard.size() == 1);
        assertTrue(String.valueOf(heard), String.valueOf(heard.get(0)).startsWith("failure " + InsideResultCode.AJAX_RESULT_FAIL.getCode()));
    }

    @Test
    public void printImagesOfAnOrderReportsItsEndToTheNotifyUrl() throws Exception {
        CreateOrderFile file = new CreateOrderFile(PrintFileModeEnum.LOCAL, "0", null, "S1", 1, 0, 1);
        file.setPrintFilePath(image("order.png", 50, 70, Color.BLACK, Color.WHITE));
        ATMPrintApplyReq req = new ATMPrintApplyReq(null, DateInfo.MEMBER_CODE, "P7", BillingMethodEnum.B,
                PrintMethodEnum.A, Arrays.asList(file));
        req.setToken(DateInfo.TOKEN);
        // Applies for the order directly through ATMOpenApiHttp to get the cloud's order number
        // and notify URL.
        ATMOpenApiHttp.printApply(req, RuntimeEnvironment.getApplication(), new AjaxCallBack<ATMPrintApplyRes>(ATMPrintApplyRes.class) {
            public void onSuccess(ATMPrintApplyRes res) {
                heard.add(res);
            }
        });
        idleUntil(() -> heard.size() == 1);
        final PrintOrderDetail order = new PrintOrderDetail();
        order.setIp("127.0.0.1");
        order.setOrderNo(((ATMPrintApplyRes) heard.get(0)).getPrintOrderNo());
        order.setFilePaths(new String[]{file.getPrintFilePath()});
        order.setNotifyUrl(((ATMPrintApplyRes) heard.get(0)).getNotifyUrl());
        // ImagePrintService prints the order and reports its end to the notify URL, which the
        // cloud records as that order's print status.
        img.printImages(order);
        // printStatus stays null until the report arrives.
        idleUntil(() -> cloud.printStatus(order.getOrderNo()) != null);
        assertEquals("FINISHED", cloud.printStatus(order.getOrderNo()));
    }
}
