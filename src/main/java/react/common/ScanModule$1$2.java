package react.common;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ali.fixHelper;

/**
 * Scan-completion listener bound to a ScanModule$1. It reaches the module through this$1.this$0.
 */
class ScanModule$1$2 implements MediaScannerConnection.OnScanCompletedListener {
    ScanModule$1 this$1;

    static {
        fixHelper.fixfunc(new int[]{2064, 2065});
    }

    ScanModule$1$2(ScanModule$1 scanCallback) {
        this.this$1 = scanCallback;
    }

    public native void onScanCompleted(String path, Uri uri);
}
