/*
 * Shows SelectFileDialog over a fragment activity and checks that its tab row and ViewPager stay
 * in step. Clicking a tab moves the pager, and moving the pager recolours the tabs. The selected
 * tab is white (0xFFFFFFFF) and the others light grey (0xFFDEDEDE), read from each tab's
 * ColorDrawable background.
 */
package com.solterel.android.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solterel.android.sdk.ui.XMBaseActivity;
import com.solterel.android.sdk.ui.XMBaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SelectFileDialogTest {

    static int colour(android.view.View v) {
        // Throws ClassCastException if a tab's background is not a plain ColorDrawable.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        XMBaseFragmentActivity aty = Robolectric.setupActivity(XMBaseFragmentActivity.class);
        SelectFileDialog dialog = new SelectFileDialog(aty);
        dialog.show();
        // Idling runs anything the dialog posted while showing, before its views are read.
        ShadowLooper.idleMainLooper();
        // Views are found by position: the content view's first child is the dialog body, whose
        // child 0 is the tab row and child 1 the pager.
        LinearLayout body = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout tabs = (LinearLayout) body.getChildAt(0);
        ViewPager pager = (ViewPager) body.getChildAt(1);
        assertEquals(0xFFFFFFFF, colour(tabs.getChildAt(0)));
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFFDEDEDE, colour(tabs.getChildAt(0)));
        assertEquals(0xFFFFFFFF, colour(tabs.getChildAt(1)));
        // Setting the item directly, not by a click, checks the pager-to-tab direction.
        pager.setCurrentItem(0);
        assertEquals(0xFFFFFFFF, colour(tabs.getChildAt(0)));
    }
}
