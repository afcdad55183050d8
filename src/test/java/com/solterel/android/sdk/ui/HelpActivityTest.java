/*
 * Drives HelpActivity under Robolectric. The activity loads the URL held in DateInfo.helpUrl into
 * its web view, shows XMLoading while a page loads, and takes the title bar text from the page
 * title. There are two ways out. One is back() on the JavaScript object registered as "xiaoma".
 * The other is the title bar's left icon, which first steps back in the page history when the web
 * view can go back.
 */
package com.solterel.android.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.javaScript.CallAndriod;
import com.solterel.android.sdk.view.XMLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void showsTheHelpUrlAndBackReturns() {
        // helpUrl is a static field read while the activity is created, so it must be set before
        // setupActivity for the first assertion to see it.
        DateInfo.helpUrl = "http://help.example/faq";
        HelpActivity aty = Robolectric.setupActivity(HelpActivity.class);
        assertEquals("http://help.example/faq", shadowOf(aty.webView).getLastLoadedUrl());
        // Before any page title arrives, the title bar shows this fixed default text.
        assertEquals("帮助中心", aty.mTvTitle.getText().toString());

        WebView web = aty.webView;
        // The client callbacks are called directly on the shadow; no page really loads, so page
        // start, title and finish happen in exactly this order.
        shadowOf(web).getWebViewClient().onPageStarted(web, DateInfo.helpUrl, null);
        assertTrue(XMLoading.isShowing());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "FAQ");
        shadowOf(web).getWebViewClient().onPageFinished(web, DateInfo.helpUrl);
        assertFalse(XMLoading.isShowing());
        assertEquals("FAQ", aty.mTvTitle.getText().toString());

        ((CallAndriod) shadowOf(web).getJavascriptInterface("xiaoma")).back();
        // The main looper is idled so that any work back() posts to the main thread has run before
        // isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(aty.isFinishing());
    }

    @Test
    public void titleBackGoesBackInThePageBeforeLeaving() {
        HelpActivity aty = Robolectric.setupActivity(HelpActivity.class);
        // The shadow's history flag picks the branch. With history, the click calls goBack once
        // and the activity stays. Without history, the same click finishes it.
        shadowOf(aty.webView).setCanGoBack(true);
        aty.mIvLeft.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(aty.webView).getGoBackInvocations());
        assertFalse(aty.isFinishing());
        shadowOf(aty.webView).setCanGoBack(false);
        aty.mIvLeft.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(aty.isFinishing());
    }
}
