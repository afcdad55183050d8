package react.baidu;

import com.ali.fixHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

public class BaiduMapModule extends ReactContextBaseJavaModule {

    public static final String TAG = "RCTBaiduMapModule";
    public static final String RCT_CLASS = "RCTBaiduMapModule";
    /**
     * Not final, so it can be reassigned at runtime. JavaScript listeners must subscribe using the
     * current value.
     */
    public static String EVENT_LOCATION = "locationChange";

    private Promise mGetLocationPromise;

    private LocationClient mLocationClient;

    static {
        fixHelper.fixfunc(new int[]{388, 389, 390, 391, 392, 393, 394});
    }


    public BaiduMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
        
    }

    @Override
    public native String getName();


    @ReactMethod
    public native void init();


    /**
     * Takes both GCJ-02 and WGS-84 coordinate pairs. All Double parameters are boxed, so
     * JavaScript may pass null.
     */
    @ReactMethod
    public native void open(
            Double gcj02Lat ,
            Double gcj02Lng,
            String title,
            Double wgs84Lat,
            Double wgs84Lng,
            String address,
            final Promise promise);

    @ReactMethod
    public native void getLocation(Promise promise);

    private native void sendEvent(ReactContext reactContext, String eventName, WritableMap params);

    /**
     * The returned values are exposed to JavaScript as constants of this module.
     */
    @Override
    public native Map<String, Object> getConstants();


    /**
     * Non-static inner class, so each listener keeps a reference to its enclosing module.
     */
    public class MyLocationListener implements BDLocationListener {


        static
        {
            fixHelper.fixfunc(new int[]{1218, 1219});
        }
        @Override
        public native void onReceiveLocation(BDLocation location);
    }
}
