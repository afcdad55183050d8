package react.xiaoma;

import android.content.BroadcastReceiver;
import android.content.ServiceConnection;

import com.ali.fixHelper;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.solterel.android.sdk.service.aidl.ImagePrintServiceAidl;

import java.util.Map;

/**
 * Bridge module exposed to React Native. Every method except the constructor is declared native,
 * so its body is not in Java. The fields keep their defaults (null, false) until native code sets
 * them.
 */
public class XiaoMaModule extends ReactContextBaseJavaModule {
    public static final String TAG = "RCTXiaoMa";
    public static final String RCT_CLASS = "RCTXiaoMa";
    private static final String EVENT_ATM = "atmEvent";
    private static final String EVENT_XIAOMA = "xiaoMaEvent";

    private ImagePrintServiceAidl imagePrintService;
    private ServiceConnection transSC;
    private boolean inited;

    static {
        fixHelper.fixfunc(new int[]{2449, 2450, 2451, 2452, 2453, 2454, 2455, 2456, 2457, 2458});
    }

    @Override
    public native Map<String, Object> getConstants();

    @Override
    public native String getName();

    private native void connection(ReactApplicationContext reactContext);

    private native BroadcastReceiver initReceiver(ReactContext reactContext);

    /**
     * The constructor only passes the context to the base class. No service binding or receiver
     * registration happens here.
     */
    public XiaoMaModule(ReactApplicationContext reactContext){
        super(reactContext);
    }

    @ReactMethod
    public native void initSDK(String appKey, String appSecret);

    /**
     * This is the only bridged method that takes a Promise. The other print methods return void,
     * so JavaScript cannot await their outcome.
     */
    @ReactMethod
    public native void printATM(final String orgId, final String tradeType, final String description, final String pageNum, final String cardNum, final String validDate,
                              String cardSeqNum, int directiveTime, final Promise promise);

    /**
     * The numbers arrive as boxed Double, so a JavaScript null can reach this method as a null
     * reference.
     */
    @ReactMethod
    public native void printShop(final String printerId, final String sliceId, String noticeImageUrl, final Double noticeWeight, final Double noticeHeight);

    @ReactMethod
    public native void printPan(final String printerId, String ssid, final String pwd, final Double startTime, Double contentType);

    @ReactMethod
    public native void printLocalFile(final String printerId, final String sliceId, String filePath, final Double width, final Double cate);
}
