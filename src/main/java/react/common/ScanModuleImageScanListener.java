/*
 * Resolves the module's pending promise with the path of a single scanned page once the media
 * scanner has indexed it.
 */
package react.common;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ali.fixHelper;
import com.facebook.react.bridge.Promise;

/**
 * Scan-completion listener bound to a ScanModuleCallback. It reaches the module through callback.module.
 */
class ScanModuleImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    ScanModuleCallback callback;

    static {
        fixHelper.fixfunc(new int[]{2066, 2067});
    }

    ScanModuleImageScanListener(ScanModuleCallback callback) {
        this.callback = callback;
    }

    public void onScanCompleted(String path, Uri uri) {
        Promise promise = ScanModule.getScanPromise(callback.module);
        // The promise is cleared first, so a repeat callback finds no promise and does nothing.
        ScanModule.setScanPromise(callback.module, null);
        if (promise != null) {
            promise.resolve(path);
        }
    }
}
