/*
 * Receives scanner results for one ScanModule, writes the image bytes to files and settles the
 * module's pending promise. A single page is saved to the first path and media-scanned, and then
 * ScanModuleImageScanListener resolves the promise. Adf pages are saved one by one; when the
 * feeder reports a nonzero code, all saved paths are media-scanned for ScanModuleAdfScanListener.
 * Busy, cancel, empty-feeder and save errors reject the promise instead.
 */
package react.common;

import android.media.MediaScannerConnection;

import com.ali.fixHelper;
import com.facebook.react.bridge.Promise;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Callback bound to one ScanModule, kept in module. It reaches the module's promise, paths and
 * context through the module's static methods.
 */
class ScanModuleCallback implements ScanCommand.callback {
    ScanModule module;

    static {
        fixHelper.fixfunc(new int[]{1949, 1950, 1951, 1952, 1953});
    }

    ScanModuleCallback(ScanModule module) {
        this.module = module;
    }

    public void onCallback(ArrayList<Byte> normalList) {
        String path = ScanModule.getAdfPaths(module).get(0);
        if (save(path, normalList)) {
            MediaScannerConnection.scanFile(ScanModule.getImageScanContext(module), new String[]{path}, null, new ScanModuleImageScanListener(this));
        }
    }

    // errorCode非0：进纸器已空，扫描结束；first：第一页
    public void onAdfCallback(ArrayList<Byte> adfList, int errorCode, boolean first) {
        ArrayList<String> paths = ScanModule.getAdfPaths(module);
        if (errorCode == 0) {
            String path = paths.get(0);
            if (!first) {
                int dot = path.lastIndexOf('.');
                // Later pages get numbered names built from the first path. With paths
                // ["/s/a.jpg"], the second page becomes /s/a_2.jpg and the third /s/a_3.jpg; with
                // no dot, the name is /s/a_2.
                path = dot < 0 ? path + "_" + (paths.size() + 1) : path.substring(0, dot) + "_" + (paths.size() + 1) + path.substring(dot);
                paths.add(path);
            }
            save(path, adfList);
        } else if (first) {
            // Nothing was saved, so there is nothing to scan and the promise is rejected.
            reject("E_SCAN_NO_PAPER", "no paper");
        } else {
            MediaScannerConnection.scanFile(ScanModule.getAdfScanContext(module), paths.toArray(new String[paths.size()]), null, new ScanModuleAdfScanListener(this));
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
            out.write(module.byteArraytobyte(data));
            out.close();
            return true;
        } catch (IOException e) {
            reject("E_SCAN_SAVE", e.getMessage());
            return false;
        }
    }

    /**
     * The promise is cleared before rejecting, so only the first of several errors reaches the
     * caller and later calls do nothing.
     */
    private void reject(String code, String message) {
        Promise promise = ScanModule.getScanPromise(module);
        ScanModule.setScanPromise(module, null);
        if (promise != null) {
            promise.reject(code, message);
        }
    }
}
