/*
 * Waits for the media scanner to finish the pages saved by an adf scan. It then resolves the
 * module's pending promise with all their paths.
 */
package react.common;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ali.fixHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;

import java.util.ArrayList;

/**
 * Scan-completion listener bound to a ScanModuleCallback. It reaches the module through callback.module.
 */
class ScanModuleAdfScanListener implements MediaScannerConnection.OnScanCompletedListener {
    ScanModuleCallback callback;

    static {
        fixHelper.fixfunc(new int[]{2064, 2065});
    }

    ScanModuleAdfScanListener(ScanModuleCallback callback) {
        this.callback = callback;
    }

    // 全部页面扫描入库后返回路径列表
    public void onScanCompleted(String path, Uri uri) {
        ArrayList<String> paths = ScanModule.getAdfPaths(callback.module);
        Promise promise = ScanModule.getScanPromise(callback.module);
        // The scanner calls back once per path. Only the call for the last path in the list
        // finishes the scan, and nothing happens if the promise was already settled.
        if (promise == null || !path.equals(paths.get(paths.size() - 1))) {
            return;
        }
        // The promise is cleared before resolving, so no later callback can settle it again.
        ScanModule.setScanPromise(callback.module, null);
        WritableArray array = Arguments.createArray();
        for (String p : paths) {
            array.pushString(p);
        }
        promise.resolve(array);
    }
}
