/*
 * Native module RCTImagePick that lets JavaScript take one image from the gallery or the camera
 * and get its file path. pickImage stores the promise in mPickerPromise and starts the picker or
 * the camera. onActivityResult, which receives every activity result of the app, settles it.
 * Gallery results are mapped to a path with EnvModule.PARSE_MEDIA_URI, while a capture is first
 * handed to the media scanner and settled by ImagePickModule$1 through takePickerPromise. The
 * promise is cleared once settled, so a later result cannot settle it again.
 */
package react.common;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ali.fixHelper;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImagePickModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    public static final String RCT_CLASS = "RCTImagePick";
    public static final String TAG = "RCTImagePick";

    // Request codes
    private static final int IMAGE_PICKER_REQUEST = 467081;
    /**
     * Distinct request codes tell the two flows apart and let results meant for other modules be
     * ignored.
     */
    private static final int CAPTURE_REQUEST = 467082;

    // Media types
    private static final int METHOD_ALBUM = 1;
    /**
     * Any method value other than METHOD_CAPTURE opens the gallery.
     */
    private static final int METHOD_CAPTURE = 2;

    // Error codes
    private static final String E_NO_IMAGE_DATA_FOUND = "E_NO_IMAGE_DATA_FOUND";
    private static final String E_FAILED_TO_SHOW_PICKER = "E_FAILED_TO_SHOW_PICKER";
    private static final String E_PICKER_CANCELLED = "E_PICKER_CANCELLED";
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";

    /**
     * Only one request can wait at a time; a new pickImage replaces an unsettled earlier promise.
     */
    private Promise mPickerPromise;
    // The file that a capture is saved to
    private String mCapturePath;

    static {
        fixHelper.fixfunc(new int[]{493, 494, 495, 496, 497, 498});
    }

    public ImagePickModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering here makes the module hear every activity result, hence the request-code
        // filter in onActivityResult.
        reactContext.addActivityEventListener(this);
    }

    // For ImagePickModule$1: takes the waiting promise once the media scan is done
    static Promise takePickerPromise(ImagePickModule module) {
        // Take and clear, so a second call returns null and the promise is settled at most once.
        Promise promise = module.mPickerPromise;
        module.mPickerPromise = null;
        return promise;
    }

    @Override
    public String getName() {
        return RCT_CLASS;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPickerPromise == null || (requestCode != IMAGE_PICKER_REQUEST && requestCode != CAPTURE_REQUEST)) {
            return;
        }
        // Cancelling either the gallery or the camera rejects with E_PICKER_CANCELLED.
        if (resultCode == Activity.RESULT_CANCELED) {
            mPickerPromise.reject(E_PICKER_CANCELLED, "Image picker was cancelled");
            mPickerPromise = null;
            return;
        }
        if (requestCode == CAPTURE_REQUEST) {
            // A capture joins the media store first; its path is resolved once scanned
            MediaScannerConnection.scanFile(getReactApplicationContext(), new String[]{mCapturePath}, null,
                    new ImagePickModule$1(this));
            // The promise is left in place here for the scan listener to take. The result intent
            // is not read, because the camera writes to the file chosen in pickImage.
            return;
        }
        Uri uri = data == null ? null : data.getData();
        // A missing intent, a missing uri or a uri with no media-store row all end in
        // E_NO_IMAGE_DATA_FOUND.
        String path = uri == null ? null : EnvModule.PARSE_MEDIA_URI(getReactApplicationContext(), uri);
        if (path == null) {
            mPickerPromise.reject(E_NO_IMAGE_DATA_FOUND, "No image data found");
        } else {
            mPickerPromise.resolve(path);
        }
        mPickerPromise = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("METHOD_ALBUM", METHOD_ALBUM);
        constants.put("METHOD_CAPTURE", METHOD_CAPTURE);
        return constants;
    }

    @ReactMethod
    public void pickImage(int method, Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }
        // Stored before the activity starts so the result can find it; the catch below clears it
        // again.
        mPickerPromise = promise;
        try {
            if (method == METHOD_CAPTURE) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The Pictures directory is created if needed so the camera can write there. The
                // name is IMG_ plus the current milliseconds plus .jpg, so successive captures get
                // distinct files.
                dir.mkdirs();
                mCapturePath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCapturePath)));
                currentActivity.startActivityForResult(intent, CAPTURE_REQUEST);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                currentActivity.startActivityForResult(Intent.createChooser(intent, "Pick an image"), IMAGE_PICKER_REQUEST);
            }
        } catch (Exception e) {
            // Failures while starting, such as no app handling the intent, reject with
            // E_FAILED_TO_SHOW_PICKER.
            mPickerPromise.reject(E_FAILED_TO_SHOW_PICKER, e);
            mPickerPromise = null;
        }
    }
}
