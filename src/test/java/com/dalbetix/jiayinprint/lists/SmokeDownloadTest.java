/*
 * Opens SmokeListActivity with an empty smokeDate and drives the fbdateupdate dialog. Typing an
 * authorisation code and confirming downloads rows from the server, and the dialog's negative
 * button followed by a second confirmation removes them. ROOT_PATH points at the app's external
 * files folder so the username file the download writes has a place to go. Results are checked on
 * the adapter, ConstantClass.smokeDate, the smoke table and that file.
 */
package com.dalbetix.jiayinprint.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.dalbetix.jiayinprint.activity.SmokeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Under build/with-server.sh: the list's download dialog fills smokeinfo by authorisation code; its clear button empties it. */
@RunWith(RobolectricTestRunner.class)
public class SmokeDownloadTest {
    private SmokeListActivity activity;
    private ListView list;

    @Before
    public void open() {
        Lists.reset();
        activity = Robolectric.buildActivity(SmokeListActivity.class).setup().get();
        // Set after setup and before any download, since the file check below builds its path from
        // it.
        ConstantClass.ROOT_PATH = activity.getExternalFilesDir(null).getAbsolutePath();
        list = activity.findViewById(R.id.listView_info);
    }

    @Test
    public void downloadsByCodeIntoTheListAndClears() {
        // ZN20240002 yields three rows, the same count ServerRepliesTest reads back from the table
        // for this code.
        download("ZN20240002");
        // The rows arrive after the confirm returns, so the test polls the adapter until it shows
        // all three.
        Lists.waitUntil(() -> list.getAdapter().getCount() == 3);
        // The first row's code matches the first row ServerRepliesTest parses from the same reply.
        assertEquals("6901234100068", ConstantClass.smokeDate.get(0).getCode());
        assertEquals(3, new SmokeDataHandle(activity, false).readToDatabase().size());
        assertTrue(new File(ConstantClass.ROOT_PATH + "/xml/username/username.xml").exists());

        // the same dialog's other button clears everything after a second confirmation
        activity.findViewById(R.id.fbdateupdate).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the looper so the second confirmation dialog is shown and becomes the latest one.
        Lists.idle();
        // Accepting the second dialog clears both the list and the table.
        Lists.confirm();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, new SmokeDataHandle(activity, false).readToDatabase().size());
    }

    /**
     * Opens the dialog, types the code into its first EditText and accepts.
     */
    private void download(String code) {
        activity.findViewById(R.id.fbdateupdate).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        findEdit(dialog.getWindow().getDecorView()).setText(code);
        Lists.confirm();
    }

    /**
     * Depth-first search that returns the first EditText found, or null, so in a dialog with two
     * fields the first one gets the code.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText)
            return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
