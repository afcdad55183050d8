/*
 * Registers WebViewBridgeManager as this package's only view manager, with no native modules and
 * no JavaScript modules.
 */
package react.common;

import com.ali.fixHelper;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * React package for the WebView bridge.
 */
public class WebViewBridgePackage implements ReactPackage {
    static {
        fixHelper.fixfunc(new int[]{2845, 2846, 2847, 2848});
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> list = new ArrayList<>();
        // A new manager per call; JavaScript reaches it by the name RCTWebViewBridge from getName.
        list.add(new WebViewBridgeManager());
        return list;
    }
}
