package react.common;

import android.webkit.WebView;

import com.ali.fixHelper;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.webview.ReactWebViewManager;

public class WebViewBridgeManager extends ReactWebViewManager {
    static {
        fixHelper.fixfunc(new int[]{1555, 1556, 1557, 1558, 1559});
    }

    @Override
    public native String getName();

    @ReactProp(name = "cacheMode")
    public native void setCacheMode(WebView webView, int cacheMode);

    @ReactProp(name = "javascriptInterface")
    public native void setJavascriptInterface(WebView webView, boolean enabled);

    @ReactProp(name = "javaScriptCanOpenWindowsAutomatically")
    public native void setJavaScriptCanOpenWindowsAutomatically(WebView webView, boolean enabled);
}
