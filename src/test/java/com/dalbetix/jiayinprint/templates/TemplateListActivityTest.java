/*
 * Runs TemplateListActivity, the template chooser, and NewTemplateActivity against the template
 * server, with every static ConstantClass field reset before each test. The setup waits for the
 * downloaded list to show the first kind's two templates. Tests then switch kinds with tapKind,
 * tap list rows, and check the outcome in two places: the ticks in the right-hand list and the
 * three static template slots (smoke, good, pay) with their codes. The await helper polls a
 * condition while advancing the main looper, so it can wait on background downloads whose results
 * are posted back. TemplateDetailActivityTest reuses it. The first test also rebuilds MainActivity
 * with those statics cleared and expects the chosen templates to load again from the database and
 * the code XML files.
 */
package com.dalbetix.jiayinprint.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbetix.jiayinprint.DataItem.CloudTemplateRightItem;
import com.dalbetix.jiayinprint.MainActivity;
import com.dalbetix.jiayinprint.DataItem.TemplatePrintPropertyItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.PrintTemplate;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.TemplateDataHandle;
import com.dalbetix.jiayinprint.activity.MyCaptureActivity;
import com.dalbetix.jiayinprint.activity.NewTemplateActivity;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.activity.TemplateDetailActivity;
import com.dalbetix.jiayinprint.activity.TemplateListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The template chooser and the new-template form against the stand-in server (run under build/with-server.sh). */
@RunWith(RobolectricTestRunner.class)
public class TemplateListActivityTest {

    /**
     * Built fresh for each test; list is the right-hand template list and kinds the tile row on
     * the left.
     */
    private TemplateListActivity activity;
    private ListView list;
    private RecyclerView kinds;

    @Before
    public void setUp() throws Exception {
        // Resets every static the chooser reads or writes, so no test depends on the choices or
        // admin flag left by another.
        ConstantClass.ROOT_PATH = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath();
        ConstantClass.username = ConstantClass.goodcode = ConstantClass.paycode = "";
        ConstantClass.templatePrintPropertyItemSmoke = new TemplatePrintPropertyItem();
        ConstantClass.templatePrintPropertyItemGood = new TemplatePrintPropertyItem();
        ConstantClass.templatePrintPropertyItemPay = new TemplatePrintPropertyItem();
        ConstantClass.smokeDate = new ArrayList<>();
        ConstantClass.DEVICEITEM = null;
        ConstantClass.admin_count = 0;
        activity = Robolectric.buildActivity(TemplateListActivity.class).setup().get();
        list = activity.findViewById(R.id.listView_cloud_right);
        kinds = activity.findViewById(R.id.recyclerView_list);
        // Nothing stored yet: the list is downloaded from the server. It opens on 烟草's two templates.
        await(() -> list.getAdapter().getCount() == 2);
    }

    /** Closes the admin gate; the worker threads a choice starts (fonts, smoke data) end by closing their dialogs: wait for them. */
    @After
    public void settle() throws InterruptedException {
        ConstantClass.admin_count = 0;
        // Waits until every dialog Robolectric has seen is closed, which keeps background threads
        // from the test just run out of the next one.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /**
     * Polls for up to 20 seconds. Each round advances the main looper 20 ms, so posted callbacks
     * run, then sleeps 20 ms, so worker threads move on. A deadline that passes before done holds
     * fails with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void choosingOneTemplatePerKindLoadsItIntoConstantClass() throws Exception {
        // The four rows are read straight from the local template table and must already point at
        // downloaded files: the XML content and the background image.
        ArrayList<PrintTemplate> rows = new TemplateDataHandle(activity).readToDatabase();
        assertEquals(4, rows.size());
        assertTrue(new File(rows.get(0).content).isFile());
        assertTrue(new File(rows.get(0).background_image).isFile());

        // The list opens on kind 1, so this picks its first template, 1001. The next two taps pick
        // the first template of kinds 2 and 3.
        list.performItemClick(null, 0, 0);
        tapKind(2);
        list.performItemClick(null, 0, 0);
        tapKind(3);
        list.performItemClick(null, 0, 0);
        // Each kind's list ticks its own chosen template and no other.
        assertTicked("3001");
        tapKind(1);
        assertTicked("1001", "1002");
        tapKind(2);
        assertTicked("2001");
        // The smoke slot must hold exactly 9 controls. The -1 for the other two slots only asks
        // for at least one.
        assertKind(ConstantClass.templatePrintPropertyItemSmoke, "1001", 70f, 38f, 9);
        assertKind(ConstantClass.templatePrintPropertyItemGood, "2001", 60f, 40f, -1);
        assertKind(ConstantClass.templatePrintPropertyItemPay, "3001", 50f, 70f, -1);
        assertEquals("ZN20240001", ConstantClass.username);
        assertEquals("DZ20240001", ConstantClass.goodcode);
        assertEquals("ZF20240001", ConstantClass.paycode);
        // Each code also gets its own XML file under ROOT_PATH/xml/<code>/<code>.xml, which the
        // restart below reads.
        for (String code : new String[]{"username", "goodcode", "paycode"})
            assertTrue(new File(ConstantClass.ROOT_PATH + "/xml/" + code + "/" + code + ".xml").isFile());
        // The smoke template's name field uses a catalogue font, fetched into ROOT_PATH/fonts.
        await(() -> new File(ConstantClass.ROOT_PATH + "/fonts/DejaVuSerifCondensed-Bold.ttf").length() > 0);
        // With no local smoke data, the cigarette template's code fetches its rows (GetUserData).
        await(() -> new SmokeDataHandle(activity, false).readToDatabase().size() == 5);

        // A restart (a new process, so no static state) picks the same templates up from
        // table templatedatainfo and the code XMLs.
        ConstantClass.ROOT_PATH = "";
        // Clears the three slots and codes again, so the asserts that follow can pass only if
        // MainActivity reloads them itself.
        ConstantClass.username = ConstantClass.goodcode = ConstantClass.paycode = "";
        ConstantClass.templatePrintPropertyItemSmoke = new TemplatePrintPropertyItem();
        ConstantClass.templatePrintPropertyItemGood = new TemplatePrintPropertyItem();
        ConstantClass.templatePrintPropertyItemPay = new TemplatePrintPropertyItem();
        // The preference count is set to 2 before MainActivity is built, as SettingsTabTest also
        // does.
        activity.getSharedPreferences("zhongnengbiaoshiprinter", 0).edit().putInt("zhongnengprinter_count", 2).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The pay slot is the one awaited; once its controls appear, the three slots are checked.
        await(() -> ConstantClass.templatePrintPropertyItemPay.getBaseControls().size() > 0);
        assertKind(ConstantClass.templatePrintPropertyItemSmoke, "1001", 70f, 38f, 9);
        assertKind(ConstantClass.templatePrintPropertyItemGood, "2001", 60f, 40f, -1);
        assertKind(ConstantClass.templatePrintPropertyItemPay, "3001", 50f, 70f, -1);
    }

    /** Taps the left tile at position (1 烟草, 2 超市, 3 收款码). */
    private void tapKind(int position) {
        // A tap rebinds the tiles (a chosen template's picture can push a tile below the fold);
        // they are laid out again on the next frame.
        kinds.scrollToPosition(position);
        // Advancing the looper 50 ms lets the tiles lay out after the scroll. Without it,
        // findViewHolderForAdapterPosition can return null and the click throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        kinds.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linearLayout_template_item).performClick();
    }

    /** The right list holds these templates (by InfoID), the first ticked and the others not. */
    private void assertTicked(String... infoIds) {
        // The count check makes extra templates fail too, not only missing ones.
        assertEquals(infoIds.length, list.getAdapter().getCount());
        for (int i = 0; i < infoIds.length; i++) {
            CloudTemplateRightItem item = (CloudTemplateRightItem) list.getAdapter().getItem(i);
            assertEquals(infoIds[i], item.getInfoID());
            // Only position 0 may be ticked: for assertTicked("1001", "1002"), 1001 must be
            // checked and 1002 not.
            assertEquals(i == 0, item.getIsCheck());
        }
    }

    /**
     * Checks one static template slot: its id, its width (read with getLenght) and height compared
     * exactly, its bitmap and offset both present, and its control count. A negative count means
     * at least one control; a zero or positive count must match exactly.
     */
    private static void assertKind(TemplatePrintPropertyItem item, String infoId, float width, float height, int controls) {
        assertEquals(infoId, item.getInfoId());
        assertEquals(width, item.getLenght(), 0f);
        assertEquals(height, item.getHeight(), 0f);
        assertTrue(item.getBitmap() != null && item.getOffset() != null);
        assertTrue(controls < 0 ? item.getBaseControls().size() > 0 : item.getBaseControls().size() == controls);
    }

    @Test
    public void detailIconOpensTheTemplateWithTheSizeFromItsDescription() {
        // Opens the admin gate before the detail icon is tapped; settle closes it again.
        ConstantClass.admin_count = 1;
        // Builds row 1's view straight from the adapter and clicks its icon, so the row need not
        // be on screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.image_detail).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TemplateDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 1 is how the result delivered below gets back to this activity.
        assertEquals(1, started.requestCode);
        TemplatePropertyItem item = (TemplatePropertyItem) started.intent.getSerializableExtra("TemplatePropertyItem");
        assertEquals("1002", item.getInfoID());
        assertEquals(50f, item.getLenght(), 0f);
        assertEquals(30f, item.getHeight(), 0f);
        // The detail screen gets size 50×30 and direction 90 for template 1002; these are the same
        // figures the search test finds with the query "50x30".
        assertEquals(90, item.getPrintDirect());

        // Saved in the editor (PaintTemplateActivity writes the new XML path to the row): the row is read again.
        PrintTemplate row = new TemplateDataHandle(activity).readToDatabase().get(1);
        // Changes the row's content path in the table before the result arrives, so the check
        // below proves the list re-reads the table rather than reusing the path it had.
        row.content = ConstantClass.ROOT_PATH + "/xml/edited.xml";
        new TemplateDataHandle(activity).updateData(row);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("TemplatePropertyItem", item));
        assertEquals(row.content, ((CloudTemplateRightItem) list.getAdapter().getItem(1)).getXmlPath());
    }

    @Test
    public void kindTilesAndTheSearchFilterTheList() {
        // The kind-2 tile narrows the list to that kind's single template.
        tapKind(2);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2001", ((CloudTemplateRightItem) list.getAdapter().getItem(0)).getInfoID());
        tapKind(1);
        ((SearchView) activity.findViewById(R.id.serchview)).setQuery("50x30", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1002", ((CloudTemplateRightItem) list.getAdapter().getItem(0)).getInfoID());
    }

    @Test
    public void newTemplateTileOpensTheFormWhichOpensTheEditor() {
        // Tile 0 opens the new-template form instead of filtering the list.
        tapKind(0);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTemplateActivity.class.getName(), form.getComponent().getClassName());
        NewTemplateActivity newTemplate = Robolectric.buildActivity(NewTemplateActivity.class, form).setup().get();
        ((EditText) newTemplate.findViewById(R.id.dialog_etx_broade)).setText("新模板");
        ((EditText) newTemplate.findViewById(R.id.dialog_etx_linelength)).setText("40");
        ((EditText) newTemplate.findViewById(R.id.dialog_etx_lineHight)).setText("30");
        ((RadioGroup) newTemplate.findViewById(R.id.rdbg_angle)).check(R.id.radio270);
        // Saving opens the editor straight away, with no template file yet, hence the empty
        // template path asserted below.
        newTemplate.findViewById(R.id.dialog_button_save).performClick();
        Intent editor = shadowOf(newTemplate).getNextStartedActivity();
        assertEquals(PaintTemplateActivity.class.getName(), editor.getComponent().getClassName());
        TemplatePropertyItem item = (TemplatePropertyItem) editor.getSerializableExtra("TemplatePropertyItem");
        assertEquals("新模板", item.getName());
        assertEquals(40f, item.getLenght(), 0f);
        assertEquals(30f, item.getHeight(), 0f);
        // The radio270 choice arrives as direction 270.
        assertEquals(270, item.getPrintDirect());
        assertEquals("", item.getTemplatePath());
    }

    @Test
    public void aScannedTemplateCodeSwitchesToItsKindAndSelectsIt() {
        // The camera permission is granted first so the scan button starts the capture screen,
        // whose intent the next line expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.fbscan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MyCaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "ZF5070A"));
        assertEquals("3001", ConstantClass.templatePrintPropertyItemPay.getInfoId());
        assertEquals(70f, ConstantClass.templatePrintPropertyItemPay.getHeight(), 0f);
        assertTicked("3001");
    }

    @Test
    public void choosingATemplateTicksEveryTemplateOfItsCode() {
        CloudTemplateRightItem first = (CloudTemplateRightItem) list.getAdapter().getItem(0);
        CloudTemplateRightItem second = (CloudTemplateRightItem) list.getAdapter().getItem(1);
        // Gives both templates the same user code, so ticking is shown to follow the code rather
        // than the row that was clicked.
        second.setUserCode(first.getUserCode());
        list.performItemClick(null, 0, 0);
        assertTrue(first.getIsCheck());
        assertTrue(second.getIsCheck());
    }

    @Test
    public void aSizeThatIsNoNumberIsRefused() {
        // Built with no intent, since the form is tested on its own here.
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.dialog_etx_broade)).setText("新模板");
        ((EditText) form.findViewById(R.id.dialog_etx_linelength)).setText(".");
        ((EditText) form.findViewById(R.id.dialog_etx_lineHight)).setText("30");
        form.findViewById(R.id.dialog_button_save).performClick();
        // A length of "." is not a number, so saving starts no activity and getNextStartedActivity
        // returns null.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }
}
