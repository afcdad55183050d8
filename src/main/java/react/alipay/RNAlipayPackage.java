/*
 * Exposes RNAlipayModule to React Native. Each createNativeModules call builds one new module for
 * the given context and keeps it in mModuleInstance, while the package supplies no JavaScript
 * modules and no view managers.
 */
package react.alipay;

import com.ali.fixHelper;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RNAlipayPackage implements ReactPackage {

    private RNAlipayModule mModuleInstance;

    static {
        fixHelper.fixfunc(new int[]{2915, 2916, 2917, 2918});
    }

    public RNAlipayPackage() {
        
    }


    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> list = new ArrayList<>();
        // The assignment inside add both records the instance and places it in the list. A later
        // call replaces the stored reference.
        list.add(mModuleInstance = new RNAlipayModule(reactContext));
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
