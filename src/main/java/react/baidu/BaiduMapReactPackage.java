/*
 * Exposes BaiduMapModule to React Native. It creates a new module instance for each React context
 * and returns empty lists for JavaScript modules and view managers.
 */
package react.baidu;

import com.ali.fixHelper;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMapReactPackage implements ReactPackage {

    static {
        fixHelper.fixfunc(new int[]{3165, 3166, 3167, 3168});
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> list = new ArrayList<>();
        // No instance is kept here, so contexts never share a module.
        list.add(new BaiduMapModule(reactContext));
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
