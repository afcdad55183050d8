package react.common;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ali.fixHelper;
import com.facebook.react.bridge.Promise;

/**
 * Scan-completion listener bound to a ScanModule$1. It reaches the module through this$1.this$0.
 */
class ScanModule$1$1 implements MediaScannerConnection.OnScanCompletedListener {
    ScanModule$1 this$1;

    static {
        fixHelper.fixfunc(new int[]{2066, 2067});
    }

    ScanModule$1$1(ScanModule$1 scanCallback) {
        this.this$1 = scanCallback;
    }

    public void onScanCompleted(String path, Uri uri) {
        Promise promise = ScanModule.access$000(this$1.this$0);
        ScanModule.access$002(this$1.this$0, null);
        if (promise != null) {
            promise.resolve(path);
        }
    }
}
