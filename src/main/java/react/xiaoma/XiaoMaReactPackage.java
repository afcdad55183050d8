/*
 * Registers the module with React Native. createNativeModules returns a list holding one new
 * XiaoMaModule bound to the given context. The package declares no JavaScript modules and no view
 * managers, returning an empty immutable list for each.
 */
package react.xiaoma;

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
 * Package entry point that React Native queries for native modules, JS modules and view managers.
 */
public class XiaoMaReactPackage implements ReactPackage {

    static {
        fixHelper.fixfunc(new int[]{1324, 1325, 1326, 1327});
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> list = new ArrayList<>();
        // Each call builds a fresh module, so a new React context gets its own instance with its
        // own init state.
        list.add(new XiaoMaModule(reactContext));
        return list;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
