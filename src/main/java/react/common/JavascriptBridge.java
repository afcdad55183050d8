package react.common;

import android.webkit.JavascriptInterface;

import com.ali.fixHelper;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;

public class JavascriptBridge {
    private ReactContext context;
    private int id = -1;
    private String eventName = null;

    static {
        fixHelper.fixfunc(new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23});
    }

    /**
     * Context, view id and event name are set only here. The class has no setters.
     */
    public JavascriptBridge(ReactContext reactContext, int viewId, String name) {
        this.context = reactContext;
        this.id = viewId;
        this.eventName = name;
    }

    @JavascriptInterface
    public native void back();

    @JavascriptInterface
    public native void toLogin(String value);

    @JavascriptInterface
    public native void wpChangedLib(String first, String second);

    @JavascriptInterface
    public native void pageTo(String page);

    @JavascriptInterface
    public native void wxShare(String content);

    @JavascriptInterface
    public native void downLoad(String first, String second, String third);

    @JavascriptInterface
    public native void showLoading();

    @JavascriptInterface
    public native void hideLoading();

    @JavascriptInterface
    public native void wpPrint(String printName, String fileUrls);

    @JavascriptInterface
    public native void shopPrint(String normalFile, String adfFile);

    @JavascriptInterface
    public native void panShare(String content);

    @JavascriptInterface
    public native void toWangPan();

    private native void dispatch(WritableMap params);
}
