/*
 * React Native WebView manager registered as RCTWebViewBridge. On top of the base manager it adds
 * three props: cacheMode, the xiaoma page bridge and automatic window opening.
 */
package react.common;

import android.webkit.WebView;

import com.ali.fixHelper;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.webview.ReactWebViewManager;

public class WebViewBridgeManager extends ReactWebViewManager {
    static {
        fixHelper.fixfunc(new int[]{1555, 1556, 1557, 1558, 1559});
    }

    @Override
    public String getName() {
        return "RCTWebViewBridge";
    }

    @ReactProp(name = "cacheMode")
    public void setCacheMode(WebView webView, int cacheMode) {
        // The int goes straight to WebSettings, so JavaScript must pass one of its LOAD_ values.
        webView.getSettings().setCacheMode(cacheMode);
    }

    @ReactProp(name = "javascriptInterface")
    public void setJavascriptInterface(WebView webView, boolean enabled) {
        // Pages call window.xiaoma, as the SDK's cloud-disk pages do; each call becomes an onChange event of the view
        if (enabled) {
            // The cast needs the view's context to be a ReactContext, and page script sees the
            // interface only after the next page load.
            webView.addJavascriptInterface(new JavascriptBridge((ReactContext) webView.getContext(), webView.getId(), "topChange"), "xiaoma");
        } else {
            webView.removeJavascriptInterface("xiaoma");
        }
    }

    @ReactProp(name = "javaScriptCanOpenWindowsAutomatically")
    public void setJavaScriptCanOpenWindowsAutomatically(WebView webView, boolean enabled) {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(enabled);
    }
}
