/*
 * Tests ImagePrintService sending PNG files to a PrinterStandIn on PrintUtil.PRINT_PORT, which is
 * shared by the whole class, and round-trips the parcelable order types. image() writes a
 * two-colour PNG into the app cache and is also used by other test classes. bind() registers a
 * receiver that collects the status of every PRINT_STATUS broadcast, then binds the service.
 * await() polls ApiOrderDetailMap until the order reaches FINISHED or a later status.
 */
package com.solterel.android.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.*;
import android.graphics.*;
import android.os.Parcel;

import com.solterel.android.print.enums.PrintOrderStatusEnum;
import com.solterel.android.print.util.PrintUtil;
import com.solterel.android.sdk.api.req.ApiOrderDetail;
import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.service.aidl.*;
import com.solterel.stub.PrinterStandIn;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePrintServiceTest {

    /**
     * Started once for the class, so jobs from every test pile up in it; tests count the jobs
     * before printing to find their own.
     */
    static PrinterStandIn printer;
    final List<PrintOrderStatusEnum> heard = new ArrayList<PrintOrderStatusEnum>();

    @BeforeClass
    public static void startPrinter() throws Exception {
        printer = new PrinterStandIn(PrintUtil.PRINT_PORT).start();
    }

    @AfterClass
    public static void stopPrinter() throws Exception {
        printer.stop();
    }

    /** A PNG: top half in one colour, bottom half in another. */
    public static String image(String name, int width, int height, int top, int bottom) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(top);
        // The first fill covers the whole bitmap; clipping to rows height/2 through height lets
        // the second fill cover only the bottom half, so a 400-row image is split at row 200.
        canvas.clipRect(0, height / 2, width, height);
        canvas.drawColor(bottom);
        // A fixed name in the cache dir, so calling again with the same name overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Waits until the order ends. Robolectric hands on the very ApiOrderDetail sent (Android parcels it). */
    static void await(String orderNo) throws InterruptedException {
        ApiOrderDetail d = null;
        // Gives up quietly after 500 rounds of 20 ms (about 10 s); the test's own asserts then
        // fail.
        for (int i = 0; i < 500 && (d == null || d.getPrintOrderStatus().compareTo(PrintOrderStatusEnum.FINISHED) < 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            d = ImagePrintService.ApiOrderDetailMap.get(orderNo);
        }
    }

    ImagePrintServiceAidl bind() {
        // A new receiver each bind; broadcasts are delivered as the main looper idles, in send
        // order.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                heard.add(((ApiOrderDetail) intent.getSerializableExtra("apiOrderDetail")).getPrintOrderStatus());
            }
        }, new IntentFilter(ReceiverUtil.PRINT_STATUS), Context.RECEIVER_NOT_EXPORTED);
        return ImagePrintServiceAidl.Stub.asInterface(Robolectric.setupService(ImagePrintService.class).onBind(new Intent()));
    }

    /**
     * Copy count 2 and auth code 246810 show up in the job's PJL, as the first test checks.
     */
    static PrintOrderDetail order(String ip, String orderNo, String... paths) {
        PrintOrderDetail order = new PrintOrderDetail();
        order.setIp(ip);
        order.setOrderNo(orderNo);
        order.setFilePaths(paths);
        order.setCopyNum(2);
        order.setAuthCode("246810");
        return order;
    }

    @Test
    public void printImagesSendsEveryPageOfTheOrder() throws Exception {
        int before = printer.jobs().size();
        String tall = image("tall.png", 120, 400, Color.RED, Color.BLUE);
        String small = image("small.png", 60, 80, Color.GREEN, Color.GREEN);
        // Both files of one order go to the printer as a single job.
        bind().printImages(order("127.0.0.1", "ORDER-1", tall, small));
        await("ORDER-1");

        PrinterStandIn.Job job = printer.awaitJobs(before + 1, 5000).get(before);
        assertNull(job.error);
        assertTrue(job.pjl.containsAll(Arrays.asList("@PJL JOB NAME=\"ORDER-1\"", "@PJL SET QTY=2",
                "@PJL SET JOBATTR=\"AUTHCODE=246810\"", "@PJL ENTER LANGUAGE=PCLXL")));
        // A4 at 600 dpi less 3 mm margins is 4819 x 6874 dots: the tall image takes three pages
        assertEquals(4, job.pages.size());
        int rows = 0;
        for (PrinterStandIn.Page page : job.pages.subList(0, 3)) {
            assertEquals("A4 120 4819", page.mediaSize + " " + page.sourceWidth + " " + page.destWidth);
            assertTrue(page.destHeight <= 6874);
            rows += page.sourceHeight;
        }
        assertEquals(400, rows);
        // Page 1 row 10 lies in the red top half, page 3 row 30 lies in the blue bottom half, and
        // page 4 is the all-green image.
        assertEquals(0xF00000, job.pages.get(0).pixel(60, 10) & 0xF0F0F0);
        assertEquals(0x0000F0, job.pages.get(2).pixel(60, 30) & 0xF0F0F0);
        assertEquals(0x00F000, job.pages.get(3).pixel(30, 40) & 0xF0F0F0);

        // waiting, one progress broadcast a page, finished
        assertEquals(6, heard.size());
        assertEquals(PrintOrderStatusEnum.WAITING, heard.get(0));
        assertEquals(PrintOrderStatusEnum.FINISHED, heard.get(5));
        ApiOrderDetail d = ImagePrintService.ApiOrderDetailMap.get("ORDER-1");
        // The send count reaches the total once every page has gone out.
        assertEquals("4/4", d.getSendPrintCount() + "/" + d.getTotalPrintCount());
    }

    @Test
    public void printerNotReachableFailsTheOrder() throws Exception {
        // nothing listens on 127.0.0.2
        bind().printImages(order("127.0.0.2", "ORDER-2", image("dark.png", 40, 40, Color.BLACK, Color.BLACK)));
        await("ORDER-2");
        // An unreachable printer gives no progress broadcasts, only WAITING and then FAILED.
        assertEquals(Arrays.asList(PrintOrderStatusEnum.WAITING, PrintOrderStatusEnum.FAILED), heard);
    }

    @Test
    public void parcelsRoundTripEveryField() {
        PrintOrderDetail o = order("127.0.0.9", "ORDER-3", "/a.png", "/b.png");
        o.setNotifyUrl("http://notify");
        o.setCheckAuthCodeUrl("http://check");
        o.setMduplexMode(1);
        o.setFirmwareType("PCL");
        // Writes both objects into one parcel in turn, then rewinds; each createFromParcel has to
        // consume exactly what its writeToParcel wrote, or the second read would start at the
        // wrong place.
        Parcel parcel = Parcel.obtain();
        o.writeToParcel(parcel, 0);
        new PrintFileInfo("a", "/a", "png", Arrays.asList(new PrintFileParam(2, 1), new PrintFileParam(3, 2))).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        o = PrintOrderDetail.CREATOR.createFromParcel(parcel);
        // The auth code and the copy count of 2 come from order(); the other fields were set
        // above.
        assertEquals("http://notify 127.0.0.9 ORDER-3 246810 http://check PCL /a.png,/b.png 2 1", o.getNotifyUrl() + " "
                + o.getIp() + " " + o.getOrderNo() + " " + o.getAuthCode() + " " + o.getCheckAuthCodeUrl() + " "
                + o.getFirmwareType() + " " + String.join(",", o.getFilePaths()) + " " + o.getCopyNum() + " " + o.getMduplexMode());
        PrintFileInfo f = PrintFileInfo.CREATOR.createFromParcel(parcel);
        PrintFileParam p = f.getParamList().get(1);
        assertEquals("a /a png 3 2", f.getFileName() + " " + f.getFilePath() + " " + f.getFileType() + " " + p.getCopyCount() + " " + p.getPageNo());
    }
}
