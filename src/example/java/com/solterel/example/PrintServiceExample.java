/*
 * Runs with native graphics, so drawing a Bitmap and compressing it to PNG writes real image
 * files. Starts a CloudServer proxy and a PrinterStandIn on PrintUtil.PRINT_PORT, binds
 * ImagePrintService to get its AIDL interface img, and registers a receiver for
 * ReceiverUtil.PRINT_STATUS. The receiver prints each status line that differs from the one
 * before. Two images are then printed through img, and an order of two files is created through
 * AtmPrintService. The main looper is idled after each so posted work runs, and the jobs and pages
 * PrinterStandIn received are printed. The finally block stops the printer and the server even
 * when a step throws.
 */
package com.solterel.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.graphics.*;
import android.os.IBinder;

import com.solterel.android.print.util.PrintUtil;
import com.solterel.android.sdk.api.req.ApiOrderDetail;
import com.solterel.android.sdk.api.server.*;
import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.data.*;
import com.solterel.android.sdk.service.*;
import com.solterel.android.sdk.service.aidl.*;
import com.solterel.stub.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.*;

/** The merchant app binds the print service and prints two images, then an ATM order of two files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintServiceExample {

    final Application app = RuntimeEnvironment.getApplication();
    ImagePrintServiceAidl img;
    /**
     * The last line the receiver printed; a broadcast producing the same text again is skipped.
     */
    String last;

    /**
     * Writes a w by h bitmap filled with one colour as a PNG in the app's cache directory; a
     * second call with the same name overwrites the file.
     */
    String image(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Runs pending main-looper tasks about every 20 ms until ms of wall time have passed, so work
     * posted from other threads gets run while time goes by.
     */
    static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void run() throws Exception {
        CloudServer cloud = new CloudServer("MERCHANT1");
        cloud.start();
        cloud.useAsProxy();
        PrinterStandIn printer = new PrinterStandIn(PrintUtil.PRINT_PORT).start();
        try {
            // Robolectric plays the system: the bind gets the service's binder
            Intent intent = new Intent(app, ImagePrintService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(),
                    Robolectric.setupService(ImagePrintService.class).onBind(intent));
            app.bindService(intent, new ServiceConnection() {
                public void onServiceConnected(ComponentName name, IBinder service) {
                    img = ImagePrintServiceAidl.Stub.asInterface(service);
                }

                public void onServiceDisconnected(ComponentName name) {
                }
            }, Context.BIND_AUTO_CREATE);
            // Robolectric hands on the sent object itself (Android a copy): late ones repeat the later state
            app.registerReceiver(new BroadcastReceiver() {
                public void onReceive(Context context, Intent i) {
                    ApiOrderDetail d = (ApiOrderDetail) i.getSerializableExtra("apiOrderDetail");
                    String line = "  " + i.getAction() + ": " + d.getOrderNo() + " " + d.getPrintOrderStatus()
                            + ", " + d.getSendPrintCount() + "/" + d.getTotalPrintCount() + " pages";
                    if (!line.equals(last))
                        System.out.println(last = line);
                }
            }, new IntentFilter(ReceiverUtil.PRINT_STATUS), Context.RECEIVER_NOT_EXPORTED);
            // img stays null until onServiceConnected runs from the main looper; idling here lets
            // that happen before printImages uses it.
            idle(100);

            PrintOrderDetail order = new PrintOrderDetail();
            order.setIp("127.0.0.1");
            order.setOrderNo("SHOP-1");
            // The poster is 300 by 1000 pixels and the photo 300 by 200, so the two pages differ
            // in height.
            order.setFilePaths(new String[]{image("poster.png", 300, 1000, Color.RED), image("photo.png", 300, 200, Color.BLUE)});
            System.out.println("printImages: a poster taller than A4 and a photo");
            img.printImages(order);
            idle(3000);

            XmPrintApiService.initSDK("MERCHANT1", "merchant-key", "1", null);
            MemberService.login("customer-42");
            System.out.println("createOrder: two files, 2 copies");
            AtmPrintService.createOrder(img, app, new CallBack() {
                public void onSuccess(Object o) {
                    System.out.println("  callback: " + o);
                }

                public void onFailure(String code, String message) {
                    System.out.println("  failed: " + message);
                }
            }, "PCL", image("ticket.png", 200, 280, Color.BLACK) + "," + image("receipt.png", 200, 280, Color.GRAY),
                    DateInfo.MEMBER_CODE, DateInfo.TOKEN, "PRINTER-7", "127.0.0.1", "S1", 2);
            idle(3000);

            // Asks for three jobs within five seconds and prints whatever list it gets back.
            for (PrinterStandIn.Job job : printer.awaitJobs(3, 5000)) {
                System.out.println("printer got " + job.pjl);
                for (PrinterStandIn.Page page : job.pages) {
                    System.out.println("  page " + page);
                }
            }
        } finally {
            printer.stop();
            cloud.stop();
        }
    }
}
