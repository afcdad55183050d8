package react.common;

import android.app.Activity;
import android.content.Intent;

import com.ali.fixHelper;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Native module that also listens for activity events on the React context it is given.
 */
public class ShareModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    static {
        fixHelper.fixfunc(new int[]{1069, 1070, 1071, 1072, 1073, 1074, 1075, 1076});
    }

    public ShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registered during construction, so events are received as soon as the module exists.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native String getName();

    @ReactMethod
    public native void launchMain();

    @ReactMethod
    public native void data(Promise promise);

    @ReactMethod
    public native void close();
}
