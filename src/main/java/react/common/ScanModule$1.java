package react.common;

import android.media.MediaScannerConnection;

import com.ali.fixHelper;
import com.facebook.react.bridge.Promise;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Callback bound to one ScanModule, kept in this$0. It reaches the module's promise, paths and
 * context through the module's access$ methods.
 */
class ScanModule$1 implements ScanCommand.callback {
    ScanModule this$0;

    static {
        fixHelper.fixfunc(new int[]{1949, 1950, 1951, 1952, 1953});
    }

    ScanModule$1(ScanModule module) {
        this.this$0 = module;
    }

    public void onCallback(ArrayList<Byte> normalList) {
        String path = (String) ScanModule.access$200(this$0).get(0);
        if (save(path, normalList)) {
            MediaScannerConnection.scanFile(ScanModule.access$100(this$0), new String[]{path}, null, new ScanModule$1$1(this));
        }
    }

    // errorCode非0：进纸器已空，扫描结束；first：第一页
    public void onAdfCallback(ArrayList<Byte> adfList, int errorCode, boolean first) {
        ArrayList<String> paths = ScanModule.access$200(this$0);
        if (errorCode == 0) {
            String path = paths.get(0);
            if (!first) {
                int dot = path.lastIndexOf('.');
                path = dot < 0 ? path + "_" + (paths.size() + 1) : path.substring(0, dot) + "_" + (paths.size() + 1) + path.substring(dot);
                paths.add(path);
            }
            save(path, adfList);
        } else if (first) {
            reject("E_SCAN_NO_PAPER", "no paper");
        } else {
            MediaScannerConnection.scanFile(ScanModule.access$300(this$0), paths.toArray(new String[paths.size()]), null, new ScanModule$1$2(this));
        }
    }

    public void onBusyback() {
        reject("E_SCANNER_BUSY", "scanner busy");
    }

    public void onCancellback() {
        reject("E_SCAN_CANCELLED", "scan cancelled");
    }

    private boolean save(String path, ArrayList<Byte> data) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            out.write(this$0.byteArraytobyte(data));
            out.close();
            return true;
        } catch (IOException e) {
            reject("E_SCAN_SAVE", e.getMessage());
            return false;
        }
    }

    private void reject(String code, String message) {
        Promise promise = ScanModule.access$000(this$0);
        ScanModule.access$002(this$0, null);
        if (promise != null) {
            promise.reject(code, message);
        }
    }
}
