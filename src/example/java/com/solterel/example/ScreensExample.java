/*
 * Starts a CloudServer proxy, initialises the SDK with a help URL and logs in. It then opens
 * FileManagerActivity three times. The first time external storage has no files. The second time
 * comes after writing four files, and row 1 is clicked in browse mode. The third time is in select
 * mode, and row 0 is clicked. fileManager builds the activity and waits until its list has rows or
 * its empty view shows. After that it taps the second tab of the file manager and of
 * SelectFileDialog, opens HelpActivity, and prints what each screen loaded or returned. await
 * gives up without error after about five seconds, so later steps run even when a wait timed out.
 */
package com.solterel.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solterel.android.sdk.R;
import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.api.req.PrintApplyReq;
import com.solterel.android.sdk.api.server.XmPrintApiService;
import com.solterel.android.sdk.service.MemberService;
import com.solterel.android.sdk.ui.FileManagerActivity;
import com.solterel.android.sdk.ui.HelpActivity;
import com.solterel.android.sdk.ui.XmH5Pay;
import com.solterel.android.sdk.view.SelectFileDialog;
import com.solterel.stub.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;

/**
 * The merchant app opens the SDK's screens: the file manager (empty, then with files it made on
 * the device's storage; browse and select mode), the select-file dialog and the help screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensExample {

    /**
     * Checks done up to 250 times, sleeping 20 ms and idling the main looper between checks, about
     * five seconds in all.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The IS_SELECT_FILE extra picks select mode when true and browse mode when false.
     */
    static FileManagerActivity fileManager(boolean select) throws Exception {
        FileManagerActivity aty = Robolectric.buildActivity(FileManagerActivity.class,
                new Intent().putExtra(FileManagerActivity.IS_SELECT_FILE, select)).setup().get();
        ListView list = aty.findViewById(R.id.lvList);
        // Waits for whichever comes first: rows in the list, or the empty view shown.
        await(() -> list.getAdapter().getCount() > 0 || aty.findViewById(R.id.rlEmptyView).isShown());
        return aty;
    }

    @Test
    public void run() throws Exception {
        CloudServer cloud = new CloudServer("MERCHANT1");
        cloud.start();
        cloud.useAsProxy();
        XmPrintApiService.initSDK("MERCHANT1", "key", "1", "http://help.example/faq");
        MemberService.login("user1");

        FileManagerActivity aty = fileManager(false);
        System.out.println("no files, empty view: " + ((TextView) aty.findViewById(R.id.tvEmptyView)).getText());

        File root = Environment.getExternalStorageDirectory();
        // The files are written after the first manager opened, so only the second instance lists
        // them; report.pdf goes under Documents.
        new File(root, "Documents").mkdirs();
        for (String name : new String[] { "Documents/report.pdf", "notes.txt", "photo.jpg", "setup.exe" }) {
            try (FileWriter w = new FileWriter(new File(root, name))) {
                w.write("content of " + name);
            }
        }
        FileManagerActivity files = fileManager(false);
        ListView list = files.findViewById(R.id.lvList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The storage root is cut off the front of each path so rows print as relative paths.
            System.out.println("row " + i + ": " + ((PrintFile) list.getAdapter().getItem(i)).getPath().substring(root.getPath().length()));
        }
        // In browse mode a click starts another activity, whose Intent carries a PrintApplyReq
        // under XmH5Pay.EXTRAS_KEY.
        shadowOf(list).performItemClick(1);
        // peek leaves the Intent queued, so getNextStartedActivity below still finds it.
        await(() -> shadowOf(files).peekNextStartedActivity() != null);
        PrintApplyReq req = (PrintApplyReq) shadowOf(files).getNextStartedActivity().getSerializableExtra(XmH5Pay.EXTRAS_KEY);
        System.out.println("browse mode, uploaded, to the cashier: " + req.getPrintFile().getName());

        // The tab bar is taken as the second child of the title's grandparent, so a change in that
        // layout breaks this line.
        LinearLayout tabs = (LinearLayout) ((ViewGroup) files.mTvTitle.getParent().getParent()).getChildAt(1);
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("cloud-disk tab loads: " + shadowOf((WebView) files.findViewById(R.id.webView)).getLastLoadedUrl());

        FileManagerActivity select = fileManager(true);
        shadowOf((ListView) select.findViewById(R.id.lvList)).performItemClick(0);
        // In select mode a click finishes the activity with a result Intent holding the chosen
        // PrintFile.
        await(select::isFinishing);
        PrintFile chosen = (PrintFile) shadowOf(select).getResultIntent().getSerializableExtra(XmH5Pay.EXTRAS_KEY);
        System.out.println("select mode returned: " + chosen.getName() + " " + chosen.getPrintFileMode());

        SelectFileDialog dialog = new SelectFileDialog(files);
        dialog.show();
        // The dialog's first content child holds a row of tabs followed by a ViewPager, whose
        // current page shows the effect of the tap.
        LinearLayout body = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((LinearLayout) body.getChildAt(0)).getChildAt(1).performClick();
        System.out.println("select-file dialog, tab 2 tapped, page now " + ((ViewPager) body.getChildAt(1)).getCurrentItem());
        dialog.dismiss();

        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        // The same layout path as the file manager's: the title's grandparent, second child.
        WebView web = (WebView) ((ViewGroup) help.mTvTitle.getParent().getParent()).getChildAt(1);
        System.out.println("help screen '" + help.mTvTitle.getText() + "' loaded " + shadowOf(web).getLastLoadedUrl());
        cloud.stop();
    }
}
