/*
 * Runs SmokeListActivity's print path end to end. Rows are checked in the list and the smoke
 * template is loaded into ConstantClass.templatePrintPropertyItemSmoke. The print button then
 * connects to the printer over BLE, and the copies dialog is answered. Finally the
 * StandInPrinter's jobs are decoded with Raster. Printing.printer must run before
 * listWithRowsChecked because it sets ROOT_PATH, where the template file is written. copiesDialog
 * picks out the copies prompt by its number field, and the tests poll for it because it appears
 * only after the connection.
 */
package com.dalbetix.jiayinprint.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.DataItem.TemplatePrintPropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FastBleHandle;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.activity.SmokeListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.printer.StandInPrinter;

/** Printing checked smoke rows from the smoke list over BLE to the bound printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmokePrintTest {
    /**
     * A 40 x 30 job with one Text box of contentType Name, so rows with different names give
     * different rasters, as the first test asserts.
     */
    private static final String TEMPLATE = "<LPAPI><Job width=\"40\" height=\"30\" printDirect=\"0\" name=\"t\"><Page>"
            + "<Text mTextSize=\"5\" postionX=\"2\" postionY=\"2\" height=\"8\" width=\"36\" mFontPath=\"\" contentType=\"Name\""
            + " fontAlignType=\"left\" fontBold=\"0\" fontUnderline=\"0\" fontQingxie=\"0\" mTextIncrease=\"0\" mDegrees=\"0\">x</Text>"
            + "</Page></Job></LPAPI>";

    @After
    public void stop() {
        // Stops the classic link and uninstalls the printer so static state does not reach the
        // next test.
        Printing.stop();
    }

    /**
     * Price and origin are the same for every row; only code and name differ.
     */
    private static SmokeClass smoke(String code, String name) {
        SmokeClass s = new SmokeClass();
        s.setCode(code);
        s.setName(name);
        s.setPrice("10");
        s.setMadeaddress("湖南");
        return s;
    }

    @Test
    public void twoCheckedRowsTimesTwoCopiesReachThePrinterAsFourLabels() throws Exception {
        // Bound through bindDevice.xml, unlike the second test, where nothing is bound and the
        // print path must scan and bind first.
        StandInPrinter printer = Printing.printer("ZN-P1", "00:11:22:33:44:55", true);
        // Rows 0 and 2 are checked, so row 1 is left out of the job.
        listWithRowsChecked(0, 2).findViewById(R.id.print).performClick();
        // connects to the printer, then asks for the copies
        assertTrue(StandInPrinter.pumpUntil(() -> copiesDialog() != null, 15000));
        AlertDialog copies = copiesDialog();
        ((EditText) copies.findViewById(R.id.printNumberEditText)).setText("2");
        // Two copies of two rows give four jobs; the limit is long because each label is rendered
        // and sent over BLE.
        copies.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StandInPrinter.pumpUntil(() -> printer.jobs().size() == 4, 60000));

        List<byte[]> labels = new ArrayList<>();
        for (byte[] job : printer.jobs()) {
            byte[] cmd = Raster.unpack(job);
            // A 40 x 30 template gives 320 x 240 dots here, which is 40 bytes per line and 240
            // lines.
            assertArrayEquals(new int[]{40, 240}, Raster.size(cmd, 0));
            // 8 header bytes plus 40 times 240, which is 9600 raster bytes.
            assertEquals(8 + 40 * 240, cmd.length);
            // More than 100 black dots shows that the text was drawn and the label is not blank.
            assertTrue(Raster.blackDots(cmd, 8, cmd.length) > 100);
            labels.add(cmd);
        }
        // 中华 twice, then 白沙 twice
        assertArrayEquals(labels.get(0), labels.get(1));
        assertArrayEquals(labels.get(2), labels.get(3));
        // Copies of a row are identical and different rows are not, so jobs arrive row by row,
        // with each row's copies together.
        assertFalse(Arrays.equals(labels.get(0), labels.get(2)));
    }

    @Test
    public void theOneFoundPrinterWithAShortNameIsBoundAndAsksForCopies() throws Exception {
        // A short name, not bound, so the print path begins with no binding.
        Printing.printer("ZN1", "00:11:22:33:44:57", false);
        SmokeListActivity activity = listWithRowsChecked(0);
        // Set after the template load so the load cannot replace this value.
        ConstantClass.templatePrintPropertyItemSmoke.setInfoId("1");
        activity.findViewById(R.id.print).performClick();
        // With nothing bound, print first shows a dialog whose positive button starts the search.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // a five-second scan finds it, then it is bound (offsets keyed "zn1") and connected
        assertTrue(StandInPrinter.pumpUntil(() -> copiesDialog() != null, 20000));
    }

    /** The smoke list with those rows checked, after what MainActivity does at start: BLE set-up and the smoke template. */
    private static SmokeListActivity listWithRowsChecked(int... checked) throws Exception {
        // Three rows; the checked indexes pick from these.
        ConstantClass.smokeDate = new ArrayList<>(Arrays.asList(
                smoke("1001", "中华"), smoke("1002", "芙蓉王"), smoke("1003", "白沙")));
        SmokeListActivity activity = Robolectric.buildActivity(SmokeListActivity.class).setup().get();
        ListView rows = activity.findViewById(R.id.listView_info);
        // Each checked index gets a new row view from the adapter, and its quanxuan control is
        // clicked.
        for (int row : checked)
            rows.getAdapter().getView(row, null, rows).findViewById(R.id.quanxuan).performClick();
        // initBle and the template loader both take the activity, so they run after it is built.
        FastBleHandle.getInstence().initBle(activity);
        FastBleHandle.getInstence().setRulesBle("");
        File template = new File(ConstantClass.ROOT_PATH, "smoke.xml");
        // Written under ROOT_PATH, which Printing.printer has set to the app's external files dir.
        Files.write(template.toPath(), TEMPLATE.getBytes(StandardCharsets.UTF_8));
        ConstantClass.templatePrintPropertyItemSmoke = new TemplatePrintPropertyItem();
        // Parses the file into the shared item that the smoke print path reads.
        FileHandle.getTemplatePrintPropertyItemByPath(template.getPath(), ConstantClass.templatePrintPropertyItemSmoke, activity);
        return activity;
    }

    private static AlertDialog copiesDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only a showing dialog with the copies field counts; any other latest dialog gives null,
        // so the pump keeps waiting.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.printNumberEditText) != null ? dialog : null;
    }
}
