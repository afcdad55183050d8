/*
 * Object added to a WebView page that turns page calls into React view events. Each
 * @JavascriptInterface method builds a map with type set to its own name plus its string arguments
 * under fixed keys. dispatch then sends that map through RCTEventEmitter to the view id and event
 * name fixed at construction. WebViewBridgeManager creates it with the WebView's id and topChange.
 */
package react.common;

import android.webkit.JavascriptInterface;

import com.ali.fixHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class JavascriptBridge {
    private ReactContext context;
    /**
     * id routes each event to the React view that owns the WebView; the -1 default is always
     * replaced by the constructor.
     */
    private int id = -1;
    private String eventName = null;

    static {
        fixHelper.fixfunc(new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23});
    }

    public JavascriptBridge(ReactContext reactContext, int viewId, String name) {
        this.context = reactContext;
        this.id = viewId;
        this.eventName = name;
    }

    @JavascriptInterface
    public void back() {
        WritableMap params = Arguments.createMap();
        params.putString("type", "back");
        dispatch(params);
    }

    @JavascriptInterface
    public void toLogin(String value) {
        WritableMap params = Arguments.createMap();
        params.putString("type", "toLogin");
        params.putString("value", value);
        dispatch(params);
    }

    @JavascriptInterface
    public void wpChangedLib(String first, String second) {
        WritableMap params = Arguments.createMap();
        params.putString("type", "wpChangedLib");
        // Arguments go into the map as received, null included, with no check or conversion.
        params.putString("first", first);
        params.putString("second", second);
        dispatch(params);
    }

    @JavascriptInterface
    public void pageTo(String page) {
        WritableMap params = Arguments.createMap();
        params.putString("type", "pageTo");
        params.putString("page", page);
        dispatch(params);
    }

    @JavascriptInterface
    public void wxShare(String content) {
        WritableMap params = Arguments.createMap();
        params.putString("type", "wxShare");
        params.putString("content", content);
        dispatch(params);
    }

    @JavascriptInterface
    public void downLoad(String first, String second, String third) {
        WritableMap params = Arguments.createMap();
        params.putString("type", "downLoad");
        params.putString("first", first);
        params.putString("second", second);
        params.putString("third", third);
        dispatch(params);
    }

    /**
     * Calls without arguments send a map with type only.
     */
    @JavascriptInterface
    public void showLoading() {
        WritableMap params = Arguments.createMap();
        params.putString("type", "showLoading");
        dispatch(params);
    }

    @JavascriptInterface
    public void hideLoading() {
        WritableMap params = Arguments.createMap();
        params.putString("type", "hideLoading");
        dispatch(params);
    }

    @JavascriptInterface
    public void wpPrint(String printName, String fileUrls) {
        WritableMap params = Arguments.createMap();
        params.putString("type", "wpPrint");
        params.putString("printName", printName);
        // fileUrls is passed on as a single string, without splitting.
        params.putString("fileUrls", fileUrls);
        dispatch(params);
    }

    @JavascriptInterface
    public void shopPrint(String normalFile, String adfFile) {
        WritableMap params = Arguments.createMap();
        params.putString("type", "shopPrint");
        params.putString("normalFile", normalFile);
        params.putString("adfFile", adfFile);
        dispatch(params);
    }

    @JavascriptInterface
    public void panShare(String content) {
        WritableMap params = Arguments.createMap();
        params.putString("type", "panShare");
        params.putString("content", content);
        dispatch(params);
    }

    @JavascriptInterface
    public void toWangPan() {
        WritableMap params = Arguments.createMap();
        params.putString("type", "toWangPan");
        dispatch(params);
    }

    private void dispatch(WritableMap params) {
        // receiveEvent delivers to the component registered for id, so JavaScript sees each page
        // call as that view's event named eventName. It runs on the thread the page call arrived
        // on.
        context.getJSModule(RCTEventEmitter.class).receiveEvent(id, eventName, params);
    }
}
