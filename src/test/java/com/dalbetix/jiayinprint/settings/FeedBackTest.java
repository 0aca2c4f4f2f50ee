/*
 * Drives FeedBackActivity under Robolectric. The submit path must close its progress dialog and
 * leave the screen open when the request fails. The admin control stores a gate value both in
 * ConstantClass.admin_count and in shared preferences. The main looper is idled after clicks so
 * posted work runs before the checks.
 */
package com.dalbetix.jiayinprint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.activity.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback submit (its URL is blank in the code) and the admin toggle. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void submitWithBlankUrlEndsInFailureWithDialogClosed() throws Exception {
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedBack.findViewById(R.id.edit_feed_back)).setText("labels print too light");
        feedBack.findViewById(R.id.btnSubmit).performClick();
        // Right after the click, the latest dialog is the progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls up to 100 times at 50 ms, about 5 s; sleeping lets work off the main looper
        // progress, and idle runs what it posted there.
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        // The failure leaves the activity running.
        assertFalse(feedBack.isFinishing());
    }

    @Test
    public void adminToggleStoresTheGate() {
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedBack.findViewById(R.id.fb_admin_oper).performClick();
        // The dialog's view is the EditText itself, so it is cast directly.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("admin123");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A correct account sets the gate to 2 both in memory and under
        // zhongnengprinter_admin_count.
        assertEquals(2, ConstantClass.admin_count);
        assertEquals(2, feedBack.getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE)
                .getInt("zhongnengprinter_admin_count", 0));

        feedBack.findViewById(R.id.fb_admin_oper).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("wrong");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong account resets the gate to 0 and shows the rejection toast.
        assertEquals(0, ConstantClass.admin_count);
        assertEquals("管理员账号不正确!", ShadowToast.getTextOfLatestToast());
    }
}
