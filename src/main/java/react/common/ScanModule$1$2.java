package react.common;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ali.fixHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;

import java.util.ArrayList;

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

    // 全部页面扫描入库后返回路径列表
    public void onScanCompleted(String path, Uri uri) {
        ArrayList<String> paths = ScanModule.access$200(this$1.this$0);
        Promise promise = ScanModule.access$000(this$1.this$0);
        if (promise == null || !path.equals(paths.get(paths.size() - 1))) {
            return;
        }
        ScanModule.access$002(this$1.this$0, null);
        WritableArray array = Arguments.createArray();
        for (String p : paths) {
            array.pushString(p);
        }
        promise.resolve(array);
    }
}
