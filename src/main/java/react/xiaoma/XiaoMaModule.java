/*
 * React Native module named RCTXiaoMa that exposes the print SDK to JavaScript. The bound print
 * service and the status receiver exist only after a successful initSDK: XiaoMaModule$1 stores the
 * AIDL interface, and XiaoMaModule$5 relays print-status broadcasts as atmEvent. printATM reports
 * through a promise via XiaoMaModule$6 and passes the bound service, which stays null until the
 * connection completes. printShop, printPan and printLocalFile report through xiaoMaEvent events
 * whose type field names the call.
 */
package react.xiaoma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;

import com.ali.fixHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.solterel.android.sdk.api.req.BaseRes;
import com.solterel.android.sdk.api.server.AtmPrintService;
import com.solterel.android.sdk.api.server.XmPrintApiService;
import com.solterel.android.sdk.data.ReceiverUtil;
import com.solterel.android.sdk.service.ImagePrintService;
import com.solterel.android.sdk.service.aidl.ImagePrintServiceAidl;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridge module exposed to React Native. The fields keep their defaults (null, false) until its
 * methods set them.
 */
public class XiaoMaModule extends ReactContextBaseJavaModule {
    public static final String TAG = "RCTXiaoMa";
    public static final String RCT_CLASS = "RCTXiaoMa";
    /**
     * Both event names are also returned by getConstants, so JavaScript subscribes using the same
     * strings Java emits.
     */
    private static final String EVENT_ATM = "atmEvent";
    private static final String EVENT_XIAOMA = "xiaoMaEvent";

    /**
     * Written only through setImagePrintService: null before the binding completes and again after
     * a disconnect.
     */
    private ImagePrintServiceAidl imagePrintService;
    private ServiceConnection transSC;
    /**
     * Stays true once setup has run, so repeated successful initSDK calls neither bind nor
     * register again.
     */
    private boolean inited;

    static {
        fixHelper.fixfunc(new int[]{2449, 2450, 2451, 2452, 2453, 2454, 2455, 2456, 2457, 2458});
    }

    // For XiaoMaModule$1..$6: the bound print service, and the SDK's results as events to JS.
    static void setImagePrintService(XiaoMaModule module, ImagePrintServiceAidl service) {
        module.imagePrintService = service;
    }

    /**
     * Every SDK result event carries the same four keys. For example, a successful printShop sends
     * type "printShop", success true, code null and the SDK's message.
     */
    static void sendResultEvent(XiaoMaModule module, String type, boolean success, String code, String msg) {
        WritableMap params = Arguments.createMap();
        params.putString("type", type);
        params.putBoolean("success", success);
        params.putString("code", code);
        params.putString("msg", msg);
        module.getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_XIAOMA, params);
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("RCT_CLASS", RCT_CLASS);
        constants.put("EVENT_ATM", EVENT_ATM);
        constants.put("EVENT_XIAOMA", EVENT_XIAOMA);
        return constants;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this name, which getConstants also exports as
        // RCT_CLASS.
        return RCT_CLASS;
    }

    private void connection(ReactApplicationContext reactContext) {
        transSC = new XiaoMaModule$1(this);
        // BIND_AUTO_CREATE starts the service if needed. transSC keeps the connection object that
        // XiaoMaModule$1 uses to update imagePrintService.
        reactContext.bindService(new Intent(reactContext, ImagePrintService.class), transSC, Context.BIND_AUTO_CREATE);
    }

    private BroadcastReceiver initReceiver(ReactContext reactContext) {
        BroadcastReceiver receiver = new XiaoMaModule$5(this, reactContext);
        IntentFilter filter = new IntentFilter(ReceiverUtil.PRINT_STATUS);
        // From Android 13, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this
        // receiver; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            reactContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            reactContext.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public XiaoMaModule(ReactApplicationContext reactContext){
        super(reactContext);
    }

    @ReactMethod
    public void initSDK(String appKey, String appSecret) {
        BaseRes res = XmPrintApiService.initSDK(appKey, appSecret, "1", null);
        // The print service and the print-status receiver are set up once, on the first success.
        if (res.isSuccess() && !inited) {
            connection(getReactApplicationContext());
            initReceiver(getReactApplicationContext());
            inited = true;
        }
        // A result event is sent on every call, whether it succeeds or fails and whether or not
        // setup had already run.
        sendResultEvent(this, "initSDK", res.isSuccess(), res.getErrorCode(), res.getErrorMsg());
    }

    @ReactMethod
    public void printATM(final String orgId, final String tradeType, final String description, final String pageNum, final String cardNum, final String validDate,
                              String cardSeqNum, int directiveTime, final Promise promise) {
        // The promise goes only to XiaoMaModule$6, so JavaScript receives this outcome through the
        // promise, not as a xiaoMaEvent.
        AtmPrintService.createOrder(imagePrintService, getReactApplicationContext(), new XiaoMaModule$6(this, promise),
                orgId, tradeType, description, pageNum, cardNum, validDate, cardSeqNum, directiveTime);
    }

    @ReactMethod
    public void printShop(final String printerId, final String sliceId, String noticeImageUrl, final Double noticeWeight, final Double noticeHeight) {
        // getCurrentActivity can be null when no activity is attached, and it is passed to the SDK
        // as is.
        XmPrintApiService.printShopFile(getCurrentActivity(), printerId, sliceId, noticeImageUrl, noticeWeight, noticeHeight,
                new XiaoMaModule$2(this));
    }

    @ReactMethod
    public void printPan(final String printerId, String ssid, final String pwd, final Double startTime, Double contentType) {
        XmPrintApiService.printPanFile(getCurrentActivity(), printerId, ssid, pwd, startTime, contentType, new XiaoMaModule$3(this));
    }

    @ReactMethod
    public void printLocalFile(final String printerId, final String sliceId, String filePath, final Double width, final Double cate) {
        XmPrintApiService.printLocalFile(getCurrentActivity(), printerId, sliceId, filePath, width, cate, new XiaoMaModule$4(this));
    }
}
