/*
 * React Native module "RCTBaiduMapModule" that opens a location marker in an external map app and
 * reports the device position through LocationClient. init creates and starts the client with a
 * MyLocationListener. getLocation stores a pending promise, creates the client on first use and
 * requests a fix. Every fix reaches onReceiveLocation, which settles and clears the pending
 * promise and also emits the "locationChange" event. getConstants gives JavaScript that event name
 * so it can subscribe.
 */
package react.baidu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ali.fixHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.Map;

public class BaiduMapModule extends ReactContextBaseJavaModule {

    public static final String TAG = "RCTBaiduMapModule";
    public static final String RCT_CLASS = "RCTBaiduMapModule";
    public static String EVENT_LOCATION = "locationChange";

    /**
     * At most one promise is pending. A second getLocation before a fix replaces the first, and
     * only the latest one is settled.
     */
    private Promise mGetLocationPromise;

    private LocationClient mLocationClient;

    static {
        fixHelper.fixfunc(new int[]{388, 389, 390, 391, 392, 393, 394});
    }


    public BaiduMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
        
    }

    @Override
    public String getName() {
        return RCT_CLASS;
    }


    @ReactMethod
    public void init() {
        // The client is built on the application context rather than an activity.
        mLocationClient = new LocationClient(getReactApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());
        mLocationClient.start();
    }


    @ReactMethod
    public void open(
            Double gcj02Lat ,
            Double gcj02Lng,
            String title,
            Double wgs84Lat,
            Double wgs84Lng,
            String address,
            final Promise promise) {
        ReactContext context = getReactApplicationContext();
        // 装有百度地图时用其GCJ-02标注，否则交给geo:（WGS-84）
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/marker?location=" + gcj02Lat + "," + gcj02Lng
                + "&coord_type=gcj02&title=" + Uri.encode(title) + "&content=" + Uri.encode(address) + "&src=" + context.getPackageName()));
        // Falls back to a geo: URI when the GCJ-02 coordinates are missing or no installed app
        // resolves the baidumap: URI. For example, a null gcj02Lat with WGS-84 30.5, 114.3 opens
        // "geo:30.5,114.3?q=30.5,114.3(title)".
        if (gcj02Lat == null || gcj02Lng == null || intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + wgs84Lat + "," + wgs84Lng + "?q=" + wgs84Lat + "," + wgs84Lng + "(" + Uri.encode(title) + ")"));
        }
        // The context here is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            // Resolving with the launched URI lets JavaScript see which of the two branches was
            // used.
            promise.resolve(intent.getDataString());
        } catch (ActivityNotFoundException e) {
            // The promise is rejected when no app can handle the chosen URI.
            promise.reject(e);
        }
    }

    // 位置由MyLocationListener返回
    @ReactMethod
    public void getLocation(Promise promise) {
        // The promise is stored before the request so the listener finds it when the fix arrives.
        mGetLocationPromise = promise;
        if (mLocationClient == null) {
            init();
        }
        mLocationClient.requestLocation();
    }

    private void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<String, Object>();
        constants.put("EVENT_LOCATION", EVENT_LOCATION);
        return constants;
    }


    public class MyLocationListener implements BDLocationListener {


        static
        {
            fixHelper.fixfunc(new int[]{1218, 1219});
        }
        @Override
        public void onReceiveLocation(BDLocation location) {
            WritableMap params = Arguments.createMap();
            params.putDouble("latitude", location.getLatitude());
            params.putDouble("longitude", location.getLongitude());
            params.putDouble("radius", location.getRadius());
            params.putInt("locType", location.getLocType());
            // Reading and then clearing the field settles each promise only once. Later fixes only
            // emit the event.
            Promise promise = mGetLocationPromise;
            mGetLocationPromise = null;
            // A TypeCriteriaException fix rejects the promise, but its fields are still sent in
            // the event below.
            if (promise != null && location.getLocType() == BDLocation.TypeCriteriaException) {
                promise.reject("E_LOCATION", "no location provider");
            } else if (promise != null) {
                WritableMap result = Arguments.createMap();
                // The promise gets its own copy of the fields, separate from the params map that
                // is emitted as the event.
                result.merge(params);
                promise.resolve(result);
            }
            sendEvent(getReactApplicationContext(), EVENT_LOCATION, params);
        }
    }
}
