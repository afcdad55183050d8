package react.common;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ali.fixHelper;
import com.facebook.react.bridge.Promise;

/**
 * Media-scan completion listener bound to the ImagePickModule it receives, which is kept in
 * module.
 */
class ImagePickModule$1 implements MediaScannerConnection.OnScanCompletedListener {
    ImagePickModule module;

    static {
        fixHelper.fixfunc(new int[]{1871, 1872});
    }

    ImagePickModule$1(ImagePickModule module) {
        this.module = module;
    }

    public void onScanCompleted(String path, Uri uri) {
        Promise promise = ImagePickModule.takePickerPromise(module);
        if (promise != null) {
            promise.resolve(path);
        }
    }
}
