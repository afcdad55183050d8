/*
 * Native module RCTScan that runs scanner jobs from JavaScript. scan stores the promise and the
 * target path, then builds and starts a ScanCommand aimed at the scanner's address, with this
 * device's Wi-Fi address as the return host. Results come back on the ScanModuleCallback created
 * with the module, and the static accessors expose the promise, paths and context outside the
 * class. stop and cancel act on the most recent command.
 */
package react.common;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ali.fixHelper;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;

public class ScanModule extends ReactContextBaseJavaModule {
    public static final String RCT_CLASS = "RCTScan";
    public static final String TAG = "RCTScan";
    // 保存当前扫描状态
    private Promise mScanPromise;
    private ArrayList<String> scannImgList;
    /**
     * The first entry is the path given to scan; the list is cleared and reset at the start of
     * each scan.
     */
    private ArrayList<String> adfPaths;

    /**
     * Replaced by each scan call; stop and cancel do nothing before the first one.
     */
    private ScanCommand scCom;
    /**
     * Created once with the module and reused for every scan. It reaches private state through the
     * static methods below.
     */
    private ScanCommand.callback callback = new ScanModuleCallback(this);

    static {
        fixHelper.fixfunc(new int[]{2515, 2516, 2517, 2518, 2519, 2520, 2521, 2522});
    }

    // 以下方法供 ScanModuleCallback 访问私有成员
    static Promise getScanPromise(ScanModule module) {
        return module.mScanPromise;
    }

    static Promise setScanPromise(ScanModule module, Promise promise) {
        module.mScanPromise = promise;
        return promise;
    }

    /**
     * getImageScanContext and getAdfScanContext both return the module's React context, for the
     * media scan of a single page and of the ADF pages.
     */
    static ReactApplicationContext getImageScanContext(ScanModule module) {
        return module.getReactApplicationContext();
    }

    static ArrayList<String> getAdfPaths(ScanModule module) {
        return module.adfPaths;
    }

    static ReactApplicationContext getAdfScanContext(ScanModule module) {
        return module.getReactApplicationContext();
    }

    public ScanModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.adfPaths = new ArrayList();
    }

    @Override
    public String getName() {
        return RCT_CLASS;
    }

    // WifiManager给出的int地址（低字节在前）转为点分形式
    private String convIPAddress(int ipAddress) {
        // Masking each shift keeps every byte positive even when the int is negative: 0x0501A8C0
        // gives 192.168.1.5.
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + ((ipAddress >> 24) & 0xFF);
    }

    // 返回本机WiFi地址，扫描仪把图像发到这里
    @ReactMethod
    public void start(Promise promise) {
        WifiManager wifi = (WifiManager) getReactApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // When not connected the address is 0, which gives 0.0.0.0.
        promise.resolve(convIPAddress(wifi.getConnectionInfo().getIpAddress()));
    }

    @ReactMethod
    public void stop() {
        if (scCom != null) {
            // Closes the sockets without calling back, so this call does not settle the pending
            // promise.
            scCom.stopScanTcp();
        }
    }

    @ReactMethod
    public void cancel() {
        if (scCom != null) {
            // Unlike stop, this ends in onCancellback on the callback.
            scCom.sendScanCancel();
        }
    }

    // 图像保存到path，ADF的后续页面保存为path加页码
    @ReactMethod
    public void scan(String path, int paperSize, String ipAddress, Promise promise) {
        mScanPromise = promise;
        adfPaths.clear();
        adfPaths.add(path);
        WifiManager wifi = (WifiManager) getReactApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // paperSize goes into the scan-type slot and is sent as PaperSize; contrast is fixed at
        // "0".
        scCom = new ScanCommand(ipAddress, convIPAddress(wifi.getConnectionInfo().getIpAddress()), paperSize, "0");
        scCom.setCallback(callback);
        scCom.startScanTCP();
    }

    byte[] byteArraytobyte(ArrayList<Byte> binaryList) {
        byte[] bytes = new byte[binaryList.size()];
        // Unboxes each element; an empty list gives an empty array.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = binaryList.get(i);
        }
        return bytes;
    }
}
