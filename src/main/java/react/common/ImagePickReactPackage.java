/*
 * Registers ImagePickModule with React Native and supplies no JavaScript modules and no view
 * managers.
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
 * React package for the image-pick module.
 */
public class ImagePickReactPackage implements ReactPackage {
    static {
        fixHelper.fixfunc(new int[]{2525, 2526, 2527, 2528});
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> list = new ArrayList<>();
        // Each module built here adds itself as an activity listener on the given context in its
        // constructor, so creating it is enough for it to receive picker results.
        list.add(new ImagePickModule(reactContext));
        return list;
    }

    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
