/*
 * Checks the loading dialogs. On both base activities the dialog is counted: it closes only when
 * every show has been matched by a hide. The static XMLoading instead keeps a single dialog, so
 * two shows are undone by one hide.
 */
package com.solterel.android.sdk.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.solterel.android.sdk.view.XMLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    /** Two shows need two hides; the dialog hides at the last. */
    static void counted(Runnable show, Runnable hide, Dialog dialog) {
        show.run();
        show.run();
        assertTrue(dialog.isShowing());
        hide.run();
        assertTrue(dialog.isShowing());
        hide.run();
        assertFalse(dialog.isShowing());
        // A show after the count is back to zero opens the dialog again, so balanced hides return
        // the counter to its starting point.
        show.run();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void baseActivitiesCountShowAndHide() {
        XMBaseActivity a = Robolectric.setupActivity(XMBaseActivity.class);
        // The same helper checks both base classes, each through its own loadingDialog field.
        counted(a::showLoadingDialog, a::hideLoadingDialog, a.loadingDialog);
        XMBaseFragmentActivity f = Robolectric.setupActivity(XMBaseFragmentActivity.class);
        counted(f::showLoadingDialog, f::hideLoadingDialog, f.loadingDialog);
    }

    @Test
    public void xmLoadingShowsOneDialogAtATime() {
        XMBaseActivity a = Robolectric.setupActivity(XMBaseActivity.class);
        XMLoading.show(a);
        // Unlike the base activities, XMLoading does not count: this second show, with a message
        // and a false flag, still needs only one hide.
        XMLoading.show(a, "加载中", false);
        assertTrue(XMLoading.isShowing());
        XMLoading.hide();
        assertFalse(XMLoading.isShowing());
    }
}
