/*
 * Drives MainActivity's third bottom tab under Robolectric and checks where each settings row
 * leads. Every test goes through tap, which clicks a row, drains the main looper and takes the
 * next started intent, so intents are read back in the order the rows were clicked. The template
 * and offset rows first open a list dialog. The tests pick an entry from the latest AlertDialog
 * and then inspect the dialog or intent that follows. Offsets are checked in the shared
 * preferences file "zhongnengbiaoshiprinter", which the setup method also writes to before the
 * activity is built.
 */
package com.dalbetix.jiayinprint.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.dalbetix.jiayinprint.DataItem.TemplatePrintPropertyItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.MainActivity;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.activity.DeviceListActivity;
import com.dalbetix.jiayinprint.activity.FeedBackActivity;
import com.dalbetix.jiayinprint.activity.FontListActivity;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.activity.ProvitysActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings tab rows as MainActivity's third tab shows them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    private MainActivity activity;

    @Before
    public void openSettingsTab() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The count is written with commit(), which writes synchronously, so the value is on disk
        // before MainActivity is built and reads these preferences during setup.
        app.getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE).edit()
                .putInt("zhongnengprinter_count", 2).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        // Drains the main looper so the work posted by the tab switch runs before any test looks
        // up the settings rows by id.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the click started no activity. Each call removes the intent it returns
     * from Robolectric's queue, so a later call sees only what later clicks started.
     */
    private Intent tap(int rowId) {
        activity.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsScreen() {
        // The four taps run in sequence, and each assertion reads only the intent its own click
        // produced.
        assertEquals(DeviceListActivity.class.getName(), tap(R.id.printer_binding).getComponent().getClassName());
        assertEquals(FontListActivity.class.getName(), tap(R.id.font_setting).getComponent().getClassName());
        assertEquals(ProvitysActivity.class.getName(), tap(R.id.privacy).getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), tap(R.id.contact_us).getComponent().getClassName());
    }

    @Test
    public void templateSelectOpensTheEditorWithTheChosenKind() {
        // Seeds the shared static smoke template, because the editor's TemplatePropertyItem is
        // built from it: its name and info id come back unchanged in the extra.
        ConstantClass.templatePrintPropertyItemSmoke.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ConstantClass.templatePrintPropertyItemSmoke.setName("smoke-template");
        ConstantClass.templatePrintPropertyItemSmoke.setInfoId("42");
        tap(R.id.module_select);
        // Picks list entry 1 of the template-kind dialog; the asserts below show this entry
        // carries the smoke template.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintTemplateActivity.class.getName(), editor.getComponent().getClassName());
        TemplatePropertyItem item = (TemplatePropertyItem) editor.getSerializableExtra("TemplatePropertyItem");
        assertEquals("smoke-template", item.getName());
        assertEquals("42", item.getInfoID());
        // Puts back an empty template so the seeded bitmap, name and id do not stay in the shared
        // static.
        ConstantClass.templatePrintPropertyItemSmoke = new TemplatePrintPropertyItem();
    }

    @Test
    public void offsetDialogStoresAndShowsBackEachKind() {
        // Indexed by the dialog entry, so kind 0 stores under "dz", kind 1 under "zn" and kind 2
        // under "zf".
        String[] keys = {"dz", "zn", "zf"};
        for (int kind = 0; kind < 3; kind++) {
            AlertDialog dialog = openOffsetDialog(kind);
            ((EditText) dialog.findViewById(R.id.edit_up)).setText(String.valueOf(kind + 1));
            ((EditText) dialog.findViewById(R.id.edit_down)).setText("2");
            ((EditText) dialog.findViewById(R.id.edit_left)).setText("3");
            ((EditText) dialog.findViewById(R.id.edit_right)).setText("4");
            // Saving is expected to store eight times the typed top value. For example, kind 1
            // types "2", and the preference must read "16".
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(String.valueOf((kind + 1) * 8), activity.getSharedPreferences("zhongnengbiaoshiprinter",
                    Context.MODE_PRIVATE).getString("zhongnengprinter_offsetup_" + keys[kind], null));
        }
        // Reopens every kind's dialog after all three have been saved, so a kind whose values were
        // overwritten by another kind's save would fail here.
        for (int kind = 0; kind < 3; kind++) {
            AlertDialog dialog = openOffsetDialog(kind);
            // The dialog shows the typed value again, not the stored one: kind 1 stored "16" but
            // must show "2".
            assertEquals(String.valueOf(kind + 1), ((EditText) dialog.findViewById(R.id.edit_up)).getText().toString());
            assertEquals("4", ((EditText) dialog.findViewById(R.id.edit_right)).getText().toString());
            dialog.dismiss();
        }
    }

    /**
     * Opens the offset row's list dialog, chooses entry kind, and returns the edit dialog that
     * choice opens, which is now the latest AlertDialog.
     */
    private AlertDialog openOffsetDialog(int kind) {
        tap(R.id.offsetSetting);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
