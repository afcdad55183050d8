/*
 * Native module RCTENV that gives JavaScript app and device facts plus file, printer and Wi-Fi
 * helpers. The static init(Context) fills the shared static fields: version, install time, OS
 * release, device id and the terminalCode built from them. getConstants copies whatever those
 * fields hold when it is called, so they come out as defaults or null if init has not run yet. The
 * React method init runs that fill and also registers one EnvModule$1 receiver that turns Wi-Fi
 * state changes into EVENT_WIFI events. PARSE_MEDIA_URI is shared with ImagePickModule to map
 * media-store uris to file paths.
 */
package react.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ali.fixHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.solterel.android.print.util.PrintUtil;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EnvModule extends ReactContextBaseJavaModule {
    public static final String RCT_CLASS = "RCTENV";
    public static final String TAG = "RCTENV";
    private static final String EVENT_WIFI = "WiFiEvent";
    /**
     * Defaults used until init reads the package info, and kept if the package lookup fails.
     */
    private static String versionName = "1.0.0";
    private static int versionCode = 1;
    private static String install_time = "";
    private static String currentapiVersion;
    private static String deviceId;
    public static String terminalType = "Android";
    /**
     * Built by init as deviceId|1|release|install_time; for device id X, release 9 and install
     * time T it reads X|1|9|T.
     */
    private static String terminalCode;

    /**
     * Set once by the React init method; non-null means the Wi-Fi receiver is already registered.
     */
    private BroadcastReceiver mMyReceiver;

    // 注册原生实现的方法
    static {
        fixHelper.fixfunc(new int[]{2494, 2495, 2496, 2497, 2498, 2499, 2500, 2501, 2502, 2503, 2504});
    }

    // 供 EnvModule$1 访问 React 上下文
    static ReactApplicationContext getReactContext(EnvModule module) {
        return module.getReactApplicationContext();
    }

    // 加载环境数据
    public static void init(Context context) {
        // 获取app版本号，版本名
        try {
            // Flag 0 requests only the basic package fields, which hold everything read below.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;

            // 获取安装时间
            File file = new File(packageInfo.applicationInfo.sourceDir);
            // The install time is the last-modified time of the installed package file. Locale.US
            // keeps the digits ASCII, and the pattern gives a fourteen-digit string from year down
            // to seconds in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            install_time = formatter.format(new Date(file.lastModified()));
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves the version and install-time defaults in place; the device
            // part below still runs.
            e.printStackTrace();
        }

        // 根据业务需求生成唯一标识
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null id becomes the text null inside terminalCode through string concatenation.
        deviceId = tm.getDeviceId();
        currentapiVersion = Build.VERSION.RELEASE;
        terminalCode = deviceId + "|1|" + currentapiVersion + "|" + install_time;
    }

    // 根据媒体上传返回的uri，解析出文件path地址
    public static String PARSE_MEDIA_URI(Context mContext, Uri uri) {
        String imgFilePath = null;
        String[] filePathColumn = { MediaStore.Images.Media.DATA };

        Cursor cursor = mContext.getContentResolver().query(uri, filePathColumn, null, null, null);
        // No cursor or no first row leaves the result null; once a cursor exists, the finally
        // block closes it on every path.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imgFilePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }

        return imgFilePath;
    }

    public EnvModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return RCT_CLASS;
    }

    @Override
    public Map<String, Object> getConstants() {
        // A fresh map per call, so JavaScript gets the static values as they stand at that moment.
        Map<String, Object> constants = new HashMap<>();
        constants.put("versionName", versionName);
        constants.put("versionCode", versionCode);
        constants.put("install_time", install_time);
        constants.put("currentapiVersion", currentapiVersion);
        constants.put("deviceId", deviceId);
        constants.put("terminalType", terminalType);
        constants.put("terminalCode", terminalCode);
        // Exported so JavaScript can subscribe with the same event name that EnvModule$1 emits.
        constants.put("EVENT_WIFI", EVENT_WIFI);
        return constants;
    }

    @ReactMethod
    public void init() {
        ReactApplicationContext context = getReactApplicationContext();
        // Re-reads the environment on every call; only the receiver registration below is guarded
        // against repeats.
        init(context);
        // 监听 wifi 连接状态，以 EVENT_WIFI 事件通知 JS
        if (mMyReceiver == null) {
            mMyReceiver = new EnvModule$1(this);
            context.registerReceiver(mMyReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        }
    }

    // 分享-选择文件
    @ReactMethod
    public void getShareFile(Promise promise) {
        // 分享到本应用的文件在当前 Activity 的 Intent 里（EXTRA_STREAM），没有时返回 null
        Activity activity = getCurrentActivity();
        Uri uri = activity == null ? null : (Uri) activity.getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri == null) {
            promise.resolve(null);
        } else if ("file".equals(uri.getScheme())) {
            promise.resolve(uri.getPath());
        } else {
            promise.resolve(PARSE_MEDIA_URI(activity, uri));
        }
    }

    // 解析多媒体文件，返回本地地址
    @ReactMethod
    public void parseMediaUri(ReadableArray uris, Promise promise) {
        WritableArray paths = Arguments.createArray();
        // One output per input, in the same order; a uri with no media row yields a null entry
        // rather than failing the batch.
        for (int i = 0; i < uris.size(); i++) {
            paths.pushString(PARSE_MEDIA_URI(getReactApplicationContext(), Uri.parse(uris.getString(i))));
        }
        promise.resolve(paths);
    }

    // 检测打印机连接状态
    @ReactMethod
    public void checkPrinter(String ip, Promise promise) {
        // 能连上打印机的打印端口即为在线
        Socket socket = new Socket();
        try {
            // The connect timeout is 3000 ms, and the call blocks its thread for up to that long.
            // A refused connection, an unreachable or unknown host, or a timeout all resolve false
            // instead of rejecting.
            socket.connect(new InetSocketAddress(ip, PrintUtil.PRINT_PORT), 3000);
            promise.resolve(true);
        } catch (Exception e) {
            promise.resolve(false);
        } finally {
            try {
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void connectWiFI(String ssid, String password, Promise promise) {
        WifiManager wifiManager = (WifiManager) getReactApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        int netId = wifiManager.addNetwork(CreateWifiInfo(ssid, password));
        // addNetwork returns -1 on failure, and the && then skips enableNetwork. Passing true to
        // enableNetwork also disables the other saved networks. The result says only whether both
        // calls succeeded, not that the connection is up.
        promise.resolve(netId != -1 && wifiManager.enableNetwork(netId, true));
    }

    @ReactMethod
    public void isConnectWiFi(String ssid, Promise promise) {
        WifiManager wifiManager = (WifiManager) getReactApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // getSSID wraps a readable name in double quotes, so the argument is quoted before
        // comparing: Office becomes "Office".
        promise.resolve(info != null && ("\"" + ssid + "\"").equals(info.getSSID()));
    }

    @ReactMethod
    public void openWiFiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }

    // 创建连接wifi对象
    public WifiConfiguration CreateWifiInfo(String ssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        // The quotes mark the SSID and key as plain text rather than hex, as WifiConfiguration
        // expects.
        config.SSID = "\"" + ssid + "\"";
        if (password == null || password.isEmpty()) {
            // 无密码的开放网络
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

}
