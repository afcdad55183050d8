package react.common;

import com.ali.fixHelper;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;

/**
 * Holds one ScanCommand and one pending promise at a time.
 */
public class ScanModule extends ReactContextBaseJavaModule {
    public static final String RCT_CLASS = "RCTScan";
    public static final String TAG = "RCTScan";
    // 保存当前扫描状态
    private Promise mScanPromise;
    private ArrayList<String> scannImgList;
    private ArrayList<String> adfPaths;

    private ScanCommand scCom;
    /**
     * Created once with the module and reused for every scan. It reaches private state through the
     * access$ methods below.
     */
    private ScanCommand.callback callback = new ScanModule$1(this);

    static {
        fixHelper.fixfunc(new int[]{2515, 2516, 2517, 2518, 2519, 2520, 2521, 2522});
    }

    // 以下方法供 ScanModule$1 访问私有成员
    static Promise access$000(ScanModule module) {
        return module.mScanPromise;
    }

    /**
     * Returns the promise it stored, just as an assignment expression would.
     */
    static Promise access$002(ScanModule module, Promise promise) {
        module.mScanPromise = promise;
        return promise;
    }

    /**
     * access$100 and access$300 both return the module's React context.
     */
    static ReactApplicationContext access$100(ScanModule module) {
        return module.getReactApplicationContext();
    }

    static ArrayList access$200(ScanModule module) {
        return module.adfPaths;
    }

    static ReactApplicationContext access$300(ScanModule module) {
        return module.getReactApplicationContext();
    }

    public ScanModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // adfPaths starts non-null. scannImgList and scCom are not set here.
        this.adfPaths = new ArrayList();
    }

    @Override
    public native String getName();

    private native String convIPAddress(int ipAddress);

    @ReactMethod
    public native void start(Promise promise);

    @ReactMethod
    public native void stop();

    @ReactMethod
    public native void cancel();

    @ReactMethod
    public native void scan(String path, int paperSize, String ipAddress, Promise promise);

    native byte[] byteArraytobyte(ArrayList<Byte> binaryList);
}
