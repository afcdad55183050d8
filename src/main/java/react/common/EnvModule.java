package react.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import com.ali.fixHelper;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * All state except mMyReceiver is static, so every EnvModule instance shares one set of values.
 * init(Context) fills them. Until then versionName is "1.0.0" and versionCode is 1, and
 * currentapiVersion, deviceId and terminalCode are null.
 */
public class EnvModule extends ReactContextBaseJavaModule {
    public static final String RCT_CLASS = "RCTENV";
    public static final String TAG = "RCTENV";
    private static final String EVENT_WIFI = "WiFiEvent";
    private static String versionName = "1.0.0";
    private static int versionCode = 1;
    private static String install_time = "";
    private static String currentapiVersion;
    private static String deviceId;
    public static String terminalType = "Android";
    private static String terminalCode;

    private BroadcastReceiver mMyReceiver;

    // 注册原生实现的方法
    static {
        // All methods declared native below rely on this block, and class loading always runs it
        // before any of them.
        fixHelper.fixfunc(new int[]{2494, 2495, 2496, 2497, 2498, 2499, 2500, 2501, 2502, 2503, 2504});
    }

    // 供 EnvModule$1 访问 React 上下文
    static ReactApplicationContext access$000(EnvModule module) {
        return module.getReactApplicationContext();
    }

    // 加载环境数据
    public static void init(Context context) {
        // 获取app版本号，版本名
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;

            // 获取安装时间
            File file = new File(packageInfo.applicationInfo.sourceDir);
            // Locale.US keeps the digits ASCII on every device locale. The result is always 14
            // characters: year, month, day, then 24-hour time, so a file modified at 14:07:09 ends
            // in "140709".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.US);
            install_time = formatter.format(new Date(file.lastModified()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 根据业务需求生成唯一标识
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = tm.getDeviceId();
        currentapiVersion = Build.VERSION.RELEASE;
        // Format is deviceId|1|release|install_time, for example "D|1|9|T". A null deviceId is
        // concatenated as the text "null".
        terminalCode = deviceId + "|1|" + currentapiVersion + "|" + install_time;
    }

    // 根据媒体上传返回的uri，解析出文件path地址
    public static String PARSE_MEDIA_URI(Context mContext, Uri uri) {
        // Stays null when the query returns no cursor or no rows. Only the first row is read.
        String imgFilePath = null;
        String[] filePathColumn = { MediaStore.Images.Media.DATA };

        Cursor cursor = mContext.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                imgFilePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }

        return imgFilePath;
    }

    public EnvModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public native String getName();

    @Override
    public native Map<String, Object> getConstants();

    @ReactMethod
    public native void init();

    // 分享-选择文件
    @ReactMethod
    public native void getShareFile(Promise promise);

    // 解析多媒体文件，返回本地地址
    @ReactMethod
    public native void parseMediaUri(ReadableArray uris, Promise promise);

    // 检测打印机连接状态
    @ReactMethod
    public native void checkPrinter(String ip, Promise promise);

    @ReactMethod
    public native void connectWiFI(String ssid, String password, Promise promise);

    @ReactMethod
    public native void isConnectWiFi(String ssid, Promise promise);

    @ReactMethod
    public native void openWiFiSettings();

    // 创建连接wifi对象
    public native WifiConfiguration CreateWifiInfo(String ssid, String password);

}
