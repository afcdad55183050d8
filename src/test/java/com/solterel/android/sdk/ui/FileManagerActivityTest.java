/*
 * Tests FileManagerActivity in browse and select modes against a CloudServer for MERCHANT1. file()
 * writes into Robolectric's external storage, where the activity finds its files. open()
 * initialises the SDK, logs in, launches the activity with IS_SELECT_FILE, and waits until the
 * list has rows or the empty view shows. A click in browse mode starts XmH5Pay with a request for
 * a local file; a click in select mode finishes with a NETWORK_DISK file. The last test covers
 * switching tabs, URL handling in the web tab and its JavaScript bridge.
 */
package com.solterel.android.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solterel.android.openapi.dto.enums.PrintFileModeEnum;
import com.solterel.android.sdk.R;
import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.api.server.XmPrintApiService;
import com.solterel.android.sdk.javaScript.CallAndriod;
import com.solterel.android.sdk.service.MemberService;
import com.solterel.stub.CloudServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {
    static CloudServer server;

    @BeforeClass
    public static void startCloud() throws Exception {
        server = new CloudServer("MERCHANT1");
        server.start();
        server.useAsProxy();
    }

    @AfterClass
    public static void stopCloud() {
        server.stop();
    }

    /**
     * Polls up to 250 times, 20 ms apart, idling the main looper, then asserts the condition so a
     * timeout fails the test.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    static File file(String path, String text) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // Creates parent folders so nested paths such as b/notes.pdf can be written.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
        return f;
    }

    static FileManagerActivity open(boolean select) throws Exception {
        XmPrintApiService.initSDK("MERCHANT1", "key", "1", null);
        MemberService.login("user1");
        ActivityController<FileManagerActivity> c = Robolectric.buildActivity(FileManagerActivity.class,
                new Intent().putExtra(FileManagerActivity.IS_SELECT_FILE, select)).setup();
        final ListView list = c.get().findViewById(R.id.lvList);
        // Waiting for the empty view as well lets a test with no files return at once instead of
        // waiting out the poll.
        await(() -> list.getAdapter().getCount() > 0 || c.get().findViewById(R.id.rlEmptyView).isShown());
        return c.get();
    }

    static int colour(View v) {
        // Assumes the tab background is a ColorDrawable, as set by the activity.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void browseModeListsFilesAndOrdersTheChosenOne() throws Exception {
        file("b/notes.pdf", "%PDF-1.4 /Type /Page");
        file("a.txt", "hello");
        file("skip.exe", "x");
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file("c.png", ""))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FileManagerActivity aty = open(false);
        ListView list = aty.findViewById(R.id.lvList);
        // Four files were written but skip.exe is not listed, leaving three rows.
        assertEquals(3, list.getAdapter().getCount());
        // folders first: b/notes.pdf before a.txt, c.png
        assertEquals("notes.pdf", ((TextView) ((LinearLayout) list.getAdapter().getView(0, null, list)).getChildAt(1)).getText());
        // Row 2 is c.png; child 0 of a row is its thumbnail, which loads asynchronously, hence the
        // wait for a drawable.
        ImageView thumb = (ImageView) ((LinearLayout) list.getAdapter().getView(2, null, list)).getChildAt(0);
        await(() -> thumb.getDrawable() != null);
        // Row 1 is a.txt; in browse mode a click starts the pay screen instead of returning a
        // result.
        shadowOf(list).performItemClick(1);
        await(() -> shadowOf(aty).peekNextStartedActivity() != null);
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals(XmH5Pay.class.getName(), next.getComponent().getClassName());
        PrintApplyReq req = (PrintApplyReq) next.getSerializableExtra(XmH5Pay.EXTRAS_KEY);
        assertEquals(PrintFileModeEnum.LOCAL, req.getPrintFile().getPrintFileMode());
        assertEquals("a.txt", req.getPrintFile().getName());
    }

    @Test
    public void selectModeReturnsTheFileStoredOnTheCloudDisk() throws Exception {
        file("a.txt", "hello");
        FileManagerActivity aty = open(true);
        shadowOf((ListView) aty.findViewById(R.id.lvList)).performItemClick(0);
        // The activity finishes only after the cloud has stored the file, which gives the chosen
        // file its business code.
        await(aty::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
        PrintFile chosen = (PrintFile) shadowOf(aty).getResultIntent().getSerializableExtra(XmH5Pay.EXTRAS_KEY);
        assertEquals(PrintFileModeEnum.NETWORK_DISK, chosen.getPrintFileMode());
        assertEquals("a.txt", chosen.getName());
        assertNotNull(chosen.getBusinessCode());
    }

    @Test
    public void noFilesShowsTheEmptyView() throws Exception {
        // No file is written here, so the list is empty and the empty view shows.
        FileManagerActivity aty = open(false);
        assertEquals(View.VISIBLE, aty.findViewById(R.id.rlEmptyView).getVisibility());
        assertEquals(0, ((ListView) aty.findViewById(R.id.lvList)).getAdapter().getCount());
    }

    @Test
    public void tabsTurnThePagesAndThePanPageBridgeReachesTheActivity() throws Exception {
        FileManagerActivity aty = open(false);
        // The tab row is the second child of the layout two levels above the title view.
        LinearLayout tabs = (LinearLayout) ((LinearLayout) aty.mTvTitle.getParent().getParent()).getChildAt(1);
        // The selected tab is white and the others are 0xFFDEDEDE; clicking the second tab swaps
        // the two colours.
        assertEquals(0xFFFFFFFF, colour(tabs.getChildAt(0)));
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0xFFDEDEDE, colour(tabs.getChildAt(0)));
        assertEquals(0xFFFFFFFF, colour(tabs.getChildAt(1)));
        WebView web = aty.findViewById(R.id.webView);
        // The web tab's page carries the merchant code and the member's token.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/receive?merchantCode=MERCHANT1&token="));
        // the member pages open in the tab; a foreign link goes to the browser, without the session
        String member = "https://member.host.example/main#Page=ChartCenter", foreign = "http://elsewhere.example/page";
        // Both URLs return true, so the WebView never loads them on its own: the member page is
        // loaded by the client, while the foreign link is handed out as an intent's data and the
        // last loaded URL stays the member page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, member));
        assertEquals(member, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, foreign));
        assertEquals(member, shadowOf(web).getLastLoadedUrl());
        assertEquals(foreign, shadowOf(aty).getNextStartedActivity().getDataString());
        CallAndriod bridge = (CallAndriod) shadowOf(web).getJavascriptInterface("xiaoma");
        // showHelp starts HelpActivity and back() finishes the activity; idling the main looper
        // lets both calls take effect before the asserts.
        bridge.showHelp();
        bridge.back();
        ShadowLooper.idleMainLooper();
        assertEquals(HelpActivity.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        assertTrue(aty.isFinishing());
    }
}
