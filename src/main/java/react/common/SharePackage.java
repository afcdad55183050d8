/*
 * Registers ShareModule with React Native and supplies no JavaScript modules and no view managers.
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
 * React package for the share module.
 */
public class SharePackage implements ReactPackage {
    static {
        fixHelper.fixfunc(new int[]{1159, 1160, 1161, 1162});
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> list = new ArrayList<>();
        // ShareModule adds itself as an activity listener in its constructor, so every module
        // built here starts receiving new intents for that context.
        list.add(new ShareModule(reactContext));
        return list;
    }

    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
