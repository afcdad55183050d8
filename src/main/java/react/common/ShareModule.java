/*
 * Native module RCTShare for screens opened by a share from another app. data reads the share from
 * the current activity's intent, and onNewIntent keeps that intent current. launchMain reopens the
 * app's main screen carrying the same extras, and close finishes the current screen. Of the
 * activity events it listens to, only new intents are acted on.
 */
package react.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ali.fixHelper;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class ShareModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    static {
        fixHelper.fixfunc(new int[]{1069, 1070, 1071, 1072, 1073, 1074, 1075, 1076});
    }

    public ShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Needed for onNewIntent; results are passed on to the empty overload.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current activity may be null here; the overload ignores all its arguments.
        onActivityResult(getCurrentActivity(), requestCode, resultCode, data);
    }

    /**
     * The share screen starts no activity for a result: nothing to do.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * A new share to the running screen replaces its intent, so data() reads the latest one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.setIntent(intent);
        }
    }

    @Override
    public String getName() {
        return "RCTShare";
    }

    /**
     * Opens the app's main screen with what was shared (its extras), where EnvModule.getShareFile
     * finds the shared file.
     */
    @ReactMethod
    public void launchMain() {
        ReactApplicationContext context = getReactApplicationContext();
        // Null when the package has no launcher activity, and nothing is started then.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        Activity activity = getCurrentActivity();
        if (activity != null && activity.getIntent().getExtras() != null) {
            // Copying the extras carries EXTRA_STREAM and EXTRA_TEXT over to the main screen.
            intent.putExtras(activity.getIntent().getExtras());
        }
        // NEW_TASK is required when starting from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * What was shared to the activity: action, MIME type, text and the stream's uri.
     */
    @ReactMethod
    public void data(Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            // Same error code that ImagePickModule uses for a missing activity.
            promise.reject("E_ACTIVITY_DOES_NOT_EXIST", "Activity doesn't exist");
            return;
        }
        Intent intent = activity.getIntent();
        // Null for text-only shares, giving a null uri entry; action and type are null when the
        // intent lacks them.
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        WritableMap map = Arguments.createMap();
        map.putString("action", intent.getAction());
        map.putString("type", intent.getType());
        map.putString("text", intent.getStringExtra(Intent.EXTRA_TEXT));
        map.putString("uri", uri == null ? null : uri.toString());
        promise.resolve(map);
    }

    @ReactMethod
    public void close() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // Does nothing when no activity is current.
            activity.finish();
        }
    }
}
