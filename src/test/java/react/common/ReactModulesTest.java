package react.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebView;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.solterel.android.print.util.PrintUtil;
import com.solterel.example.ReactHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;

import react.alipay.RNAlipayModule;
import react.alipay.RNAlipayPackage;
import react.baidu.BaiduMapModule;
import react.baidu.BaiduMapReactPackage;
import react.xiaoma.XiaoMaModule;
import react.xiaoma.XiaoMaReactPackage;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReactHost.ShadowArguments.class)
public class ReactModulesTest {
    /**
     * JUnit makes a new instance per test, so each test starts with an empty call record.
     */
    final ReactHost host = new ReactHost();
    final Application app = RuntimeEnvironment.getApplication();

    /** The media store's part: each image's file is /sdcard/DCIM/<id>.jpg. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The caller's projection becomes the column names, and one row comes back whatever
            // the selection.
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{"/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg"});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    Activity resume(Intent intent) {
        // setup() creates, starts and resumes the activity; onHostResume then makes it the current
        // activity the modules read.
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        host.context.onHostResume(activity);
        return activity;
    }

    Object resolved() {
        // Only the latest resolve is read, so each assertion must follow the call that produced
        // it.
        return host.last("resolve").args[0];
    }

    @Test
    public void packagesGiveTheirModulesAndViewManagers() {
        ReactPackage[] packages = {new XiaoMaReactPackage(), new EnvReactPackage(), new ImagePickReactPackage(),
                new SharePackage(), new WebViewBridgePackage(), new RNAlipayPackage(), new BaiduMapReactPackage()};
        // null marks the web view bridge package at index 4, which gives no native module but the
        // one view manager.
        Class<?>[] modules = {XiaoMaModule.class, EnvModule.class, ImagePickModule.class, ShareModule.class, null,
                RNAlipayModule.class, BaiduMapModule.class};
        for (int i = 0; i < packages.length; i++) {
            List<NativeModule> m = packages[i].createNativeModules(host.context);
            // Among these seven packages, each gives at most one module, none gives JS modules,
            // and only index 4 gives a view manager.
            assertEquals(modules[i] == null ? 0 : 1, m.size());
            if (modules[i] != null) assertEquals(modules[i], m.get(0).getClass());
            assertTrue(packages[i].createJSModules().isEmpty());
            assertEquals(i == 4 ? 1 : 0, packages[i].createViewManagers(host.context).size());
        }
        assertEquals("RCTWebViewBridge", packages[4].createViewManagers(host.context).get(0).getName());
    }

    @Test
    public void envModuleGivesTheEnvironmentAndWiFiEvents() {
        // The permission is granted before the module is built and init runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        EnvModule env = new EnvModule(host.context);
        env.init();
        assertEquals("RCTENV", env.getName());
        assertTrue(((String) env.getConstants().get("terminalCode")).contains("|1|"));

        // A connected Wi-Fi NETWORK_STATE_CHANGED broadcast is delivered once the looper idles. It
        // should come out as a WiFiEvent emit with connected true.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)));
        ShadowLooper.idleMainLooper();
        assertEquals("WiFiEvent", host.last("emit").args[0]);
        assertTrue(((ReadableMap) host.last("emit").args[1]).getBoolean("connected"));
    }

    @Test
    public void envModuleParsesMediaUrisAndTheSharedFile() {
        Robolectric.setupContentProvider(Media.class, "media");
        EnvModule env = new EnvModule(host.context);
        env.parseMediaUri(JavaOnlyArray.of("content://media/external/images/media/7"), host.promise());
        assertEquals("/sdcard/DCIM/7.jpg", ((ReadableArray) resolved()).getString(0));

        // A SEND intent carrying EXTRA_STREAM, once resumed, is what getShareFile reads; here it
        // gives 8.jpg.
        resume(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8")));
        env.getShareFile(host.promise());
        assertEquals("/sdcard/DCIM/8.jpg", resolved());
    }

    @Test
    public void checkPrinterReachesThePrintPortOrNot() throws Exception {
        EnvModule env = new EnvModule(host.context);
        // A listener bound on PRINT_PORT makes checkPrinter resolve true; after try-with-resources
        // closes it, the same call resolves false. Reuse lets the port be bound again soon after
        // an earlier close.
        try (ServerSocket printer = new ServerSocket()) {
            printer.setReuseAddress(true);
            printer.bind(new InetSocketAddress("127.0.0.1", PrintUtil.PRINT_PORT));
            env.checkPrinter("127.0.0.1", host.promise());
            assertEquals(true, resolved());
        }
        env.checkPrinter("127.0.0.1", host.promise());
        assertEquals(false, resolved());
    }

    @Test
    public void envModuleConnectsWiFi() {
        EnvModule env = new EnvModule(host.context);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // connectWiFI resolves true at once here; isConnectWiFi then compares against the SSID set
        // on the shadow's connection info.
        env.connectWiFI("Shop", "secret", host.promise());
        assertEquals(true, resolved());
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Shop");
        shadowOf(wifi).setConnectionInfo(info);
        env.isConnectWiFi("Shop", host.promise());
        assertEquals(true, resolved());
        env.openWiFiSettings();
        // openWiFiSettings starts the system Wi-Fi settings screen from the application context.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void pickImageFromAlbumOrCamera() {
        Robolectric.setupContentProvider(Media.class, "media");
        ImagePickModule pick = new ImagePickModule(host.context);
        // With no current activity, the picker rejects at once.
        pick.pickImage(1, host.promise());
        assertEquals("E_ACTIVITY_DOES_NOT_EXIST", host.last("reject").args[0]);

        ShadowActivity activity = shadowOf(resume(new Intent()));
        pick.pickImage(1, host.promise());
        // The request code is taken from the started intent so that the result is routed back to
        // this pick.
        host.context.onActivityResult(activity.getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("E_PICKER_CANCELLED", host.last("reject").args[0]);

        // RESULT_OK with a content URI resolves the media path, 9.jpg here.
        pick.pickImage(1, host.promise());
        host.context.onActivityResult(activity.getNextStartedActivityForResult().requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        assertEquals("/sdcard/DCIM/9.jpg", resolved());

        // Mode 2 launches the camera instead. After the capture result, the module hands the saved
        // file to the media scanner and resolves only when the scan completes.
        pick.pickImage(2, host.promise());
        var capture = activity.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        host.context.onActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        // The path the module gave the media scanner is read back from the shadow and fed to the
        // scan callback.
        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        new ImagePickModule$1(pick).onScanCompleted(path, null); // the media scanner's answer
        assertEquals(path, resolved());
    }

    @Test
    public void shareModuleGivesTheSharedDataAndLaunchesMain() {
        ShareModule share = new ShareModule(host.context);
        share.data(host.promise());
        assertEquals("E_ACTIVITY_DOES_NOT_EXIST", host.last("reject").args[0]);

        // launchMain needs a launcher activity to find, so the plain Activity class is registered
        // as main with a MAIN/LAUNCHER filter.
        ComponentName main = new ComponentName(app, Activity.class);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // The shared text arrives through EXTRA_TEXT on a SEND intent.
        Activity activity = resume(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "hello"));
        share.data(host.promise());
        assertEquals("hello", ((ReadableMap) resolved()).getString("text"));
        // launchMain starts the launcher activity carrying the same text; close then finishes the
        // sharing activity.
        share.launchMain();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(main, started.getComponent());
        assertEquals("hello", started.getStringExtra(Intent.EXTRA_TEXT));
        share.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewBridgeTurnsPageCallsIntoViewEvents() {
        // createView needs a ThemedReactContext; setId(7) gives the id that receiveEvent reports.
        WebViewBridgeManager manager = new WebViewBridgeManager();
        WebView view = manager.createView(new ThemedReactContext(host.context, app), null);
        view.setId(7);
        manager.setCacheMode(view, 2);
        manager.setJavaScriptCanOpenWindowsAutomatically(view, true);
        manager.setJavascriptInterface(view, true);
        assertEquals(2, view.getSettings().getCacheMode());
        assertTrue(view.getSettings().getJavaScriptCanOpenWindowsAutomatically());

        ((JavascriptBridge) shadowOf(view).getJavascriptInterface("xiaoma")).wpPrint("HP-1", "a.pdf,b.pdf");
        // wpPrint from the page becomes a topChange event on the view's id, with the file list as
        // fileUrls.
        ReactHost.Call event = host.last("receiveEvent");
        assertEquals(7, event.args[0]);
        assertEquals("topChange", event.args[1]);
        assertEquals("a.pdf,b.pdf", ((ReadableMap) event.args[2]).getString("fileUrls"));

        // Turning the interface off removes the "xiaoma" object from the view.
        manager.setJavascriptInterface(view, false);
        assertNull(shadowOf(view).getJavascriptInterface("xiaoma"));
    }
}
