/*
 * Uses ReactHost with two shadows: Arguments hands out Java-only maps and arrays, and
 * MediaScannerConnection reports each file as scanned at once. Before each promise is made, the
 * size of host.calls is noted. next then looks only from that index for a Promise call, so it
 * returns that promise's outcome and not an earlier one. The steps are a scan against
 * ScannerStandIn, and a second scan cancelled after 300 ms. Then an order string built and signed
 * with a new RSA key is passed to RNAlipayModule.pay. Last, GPS is enabled, a location is
 * simulated, and BaiduMapModule is asked for it.
 */
package com.solterel.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Base64;

import com.solterel.stub.ScannerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.security.KeyPairGenerator;

import react.alipay.RNAlipayModule;
import react.baidu.BaiduMapModule;
import react.common.ScanModule;

/**
 * The React Native host scans a page from the scanner stand-in (and cancels a second scan), asks
 * Alipay to pay an order string it built and signed (the stand-in answers unpaid), and gets the
 * location it set on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReactHost.ShadowArguments.class, ScanPayLocationExample.ShadowMediaScanner.class})
public class ScanPayLocationExample {

    /** The device's media scanner: reports each file as scanned at once (Robolectric's only records). */
    @Implements(MediaScannerConnection.class)
    public static class ShadowMediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // A null callback is allowed; otherwise each path is reported with a file Uri made
            // from it.
            for (String path : paths) {
                if (callback != null) callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }

    /** Waits (5 s at most) for the first promise outcome recorded at or after index from. */
    public static ReactHost.Call next(ReactHost host, int from) throws InterruptedException {
        // 250 rounds of a 20 ms sleep come to about five seconds; null is returned if no Promise
        // call appears.
        for (int i = 0; i < 250; i++) {
            // The size is read again on each round because modules may add calls from other
            // threads while this waits.
            for (int j = from; j < host.calls.size(); j++) {
                if (host.calls.get(j).module.equals("Promise")) return host.calls.get(j);
            }
            Thread.sleep(20);
            // Runs main-looper tasks, so outcomes posted to the main thread get recorded.
            ShadowLooper.idleMainLooper();
        }
        return null;
    }

    @Test
    public void run() throws Exception {
        ReactHost host = new ReactHost();
        ScannerStandIn scanner = new ScannerStandIn();
        String address = scanner.start();
        try {
            ScanModule scan = new ScanModule(host.context);
            File page = new File(System.getProperty("java.io.tmpdir"), "example-scan.jpg");
            // Taken before the call, so next skips any outcome already in the list.
            int n = host.calls.size();
            scan.scan(page.getPath(), 0, address, host.promise());
            System.out.println("scan: " + next(host, n) + ", " + page.length() + " bytes saved");
            // At 2000 ms the next scan is still running when cancel comes 300 ms after it starts.
            scanner.scanMillis = 2000;
            n = host.calls.size();
            scan.scan(page.getPath(), 0, address, host.promise());
            Thread.sleep(300);
            scan.cancel();
            System.out.println("scan then cancel: " + next(host, n));
        } finally {
            // The scanner is stopped whether or not a scan threw.
            scanner.stop();
        }

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        // The private key in its standard encoded form, Base64 with no line breaks, as
        // getOrderInfo takes it.
        String privateKey = Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP);
        RNAlipayModule alipay = new RNAlipayModule(host.context);
        String order = alipay.getOrderInfo("Print", "3 pages", "0.30", "ORDER1", "2088000000000000",
                "seller@example.com", "http://shop.example/notify", privateKey, "1");
        System.out.println("alipay order: " + order);
        int n = host.calls.size();
        alipay.pay(order, false, host.promise());
        System.out.println("alipay pay: " + next(host, n));

        LocationManager manager = (LocationManager) host.context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BaiduMapModule baidu = new BaiduMapModule(host.context);
        baidu.init();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setAccuracy(12);
        n = host.calls.size();
        // The location is set on the shadow manager before getLocation asks for it.
        shadowOf(manager).simulateLocation(here);
        baidu.getLocation(host.promise());
        System.out.println("baidu getLocation: " + next(host, n));
        // The most recent emit in the whole list, not only one made during getLocation.
        System.out.println("baidu event: " + host.last("emit"));
    }
}
