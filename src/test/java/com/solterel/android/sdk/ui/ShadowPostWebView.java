package com.solterel.android.sdk.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.shadow.api.Shadow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Robolectric's WebView keeps no postUrl: this one keeps the last URL and form posted. */
@Implements(WebView.class)
public class ShadowPostWebView extends ShadowWebView {
    public String postedUrl, postedForm;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        postedUrl = url;
        postedForm = new String(postData);
    }

    /** The shadow of the first WebView on the activity's screen. */
    public static ShadowPostWebView of(Activity a) {
        return Shadow.extract(find(a.getWindow().getDecorView()));
    }

    private static WebView find(View v) {
        if (v instanceof WebView)
            return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null)
                return w;
        }
        return null;
    }

    /** Idles the main looper until done, at most 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
