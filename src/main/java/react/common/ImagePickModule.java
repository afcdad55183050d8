package react.common;

import android.content.Intent;

import com.ali.fixHelper;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Map;

/**
 * One picker request is tracked at a time, since mPickerPromise holds a single promise.
 */
public class ImagePickModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    public static final String RCT_CLASS = "RCTImagePick";
    public static final String TAG = "RCTImagePick";

    // Request codes
    private static final int IMAGE_PICKER_REQUEST = 467081;
    /**
     * The two request codes must differ, so results of the album flow and the capture flow can be
     * told apart.
     */
    private static final int CAPTURE_REQUEST = 467082;

    // Media types
    private static final int METHOD_ALBUM = 1;
    private static final int METHOD_CAPTURE = 2;

    // Error codes
    private static final String E_NO_IMAGE_DATA_FOUND = "E_NO_IMAGE_DATA_FOUND";
    /**
     * Each error code's value equals its constant's name, so JavaScript receives the same string.
     */
    private static final String E_FAILED_TO_SHOW_PICKER = "E_FAILED_TO_SHOW_PICKER";
    private static final String E_PICKER_CANCELLED = "E_PICKER_CANCELLED";
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";

    private Promise mPickerPromise;

    static {
        fixHelper.fixfunc(new int[]{493, 494, 495, 496, 497, 498});
    }

    public ImagePickModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering here means the listener is active from the moment the module exists.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public native String getName();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native Map<String, Object> getConstants();

    @ReactMethod
    public native void pickImage(int method, Promise promise);
}
