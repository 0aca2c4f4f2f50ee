/*
 * Opens TemplateDetailActivity on a freshly written template and runs its edit button, then the
 * admin-gated upload and offset save. Each step is checked against the HTTP server the activity
 * talks to. Static ConstantClass fields carry the root path, admin flag, device and current
 * template into the activity, and closeGate resets the admin flag after each test. The background
 * work is waited out with TemplateListActivityTest.await. The upload is checked with a direct HTTP
 * GET, and the offset with an OffsetHandle read that fills an Offset object asynchronously.
 */
package com.dalbetix.jiayinprint.templates;

import static com.dalbetix.jiayinprint.templates.TemplateListActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.dalbetix.jiayinprint.DataItem.DeviceItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePrintPropertyItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.activity.TemplateDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** TemplateDetailActivity's edit, admin upload and admin offset save against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TemplateDetailActivityTest {

    @After
    public void closeGate() {
        // The admin flag is static and outlives the test, so it is reset here and later tests
        // start with the gate closed.
        ConstantClass.admin_count = 0;
    }

    @Test
    public void adminUploadAndOffsetSaveAreStoredByTheServer() throws Exception {
        // Points file storage at the application's external files directory, which is where the
        // template XML below is written.
        ConstantClass.ROOT_PATH = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath();
        ConstantClass.admin_count = 1;
        ConstantClass.DEVICEITEM = new DeviceItem();
        ConstantClass.DEVICEITEM.setBluetoothName("EP88-0001");
        // The nanoTime suffix gives each run its own template id and upload path, so a file left
        // on the server by an earlier run cannot satisfy the comparison below.
        String infoId = "tpl-" + System.nanoTime();
        ConstantClass.templatePrintPropertyItemGood = new TemplatePrintPropertyItem();
        ConstantClass.templatePrintPropertyItemGood.setInfoId(infoId);
        // Copies a server-side template file and renames it by rewriting only its first name
        // attribute. For example, name="x" becomes name="tpl-123…", which makes the uploaded XML
        // tie to this run's id.
        String xml = new String(Files.readAllBytes(Paths.get("stubs/server/data/templates/2001.xml")), StandardCharsets.UTF_8)
                .replaceFirst("name=\"[^\"]*\"", "name=\"" + infoId + "\"");
        File file = new File(ConstantClass.ROOT_PATH, infoId + ".xml");
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        TemplatePropertyItem item = new TemplatePropertyItem();
        item.setName(infoId);
        item.setInfoID(infoId);
        item.setLenght(60);
        item.setHeight(40);
        item.setTemplatePath(file.getPath());
        // An 8×8 PNG is encoded to bytes because the item carries its picture as a byte array.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        item.setBitmapByte(png.toByteArray());
        TemplateDetailActivity activity = Robolectric.buildActivity(TemplateDetailActivity.class,
                new Intent().putExtra("TemplatePropertyItem", item)).setup().get();

        // Checks the edit button before the admin steps; it needs no password dialog and opens the
        // editor at once.
        activity.findViewById(R.id.btBianJi).performClick();
        assertEquals(PaintTemplateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btScanFill).performClick();
        confirmAdmin();
        // The upload runs in the background behind a dialog, so the wait lasts until that dialog
        // is no longer showing.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The served file must match, byte for byte, the renamed XML written above.
        assertEquals(xml, get("https://server.example:8088/templates/" + infoId + ".xml"));

        // offset.get has answered (zeros: the server has none for this template) before the edit.
        Field offsetField = TemplateDetailActivity.class.getDeclaredField("offset");
        // Lets reflection read the field whatever its declared access.
        offsetField.setAccessible(true);
        await(() -> ((Offset) getQuietly(offsetField, activity)).infoid != null);
        activity.findViewById(R.id.btoffset).performClick();
        confirmAdmin();
        // After the password is confirmed, the offset edit dialog is the latest AlertDialog.
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(edit).getView().findViewById(R.id.edit_up)).setText("3");
        ((EditText) shadowOf(edit).getView().findViewById(R.id.edit_left)).setText("1");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The typed top value 3 is saved as "24", eight times the input, under the "dz" preference
        // key.
        assertEquals("24", activity.getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE)
                .getString("zhongnengprinter_offsetup_dz", null));
        Offset stored = new Offset();
        // Reads the server's record for this template with the arguments "ep88" and "dz"; the call
        // returns at once and fills stored later, hence the wait below.
        new OffsetHandle(activity).getTemplateoffset(infoId, "ep88", "dz", stored);
        await(() -> stored.offsettop != null);
        assertEquals("24", stored.offsettop);
        // The typed left value 1 comes back as "8", the same factor of eight as the top value.
        assertEquals("8", stored.offsetleft);
    }

    /**
     * The password prompt's view is itself an EditText. Confirming it and draining the looper lets
     * the gated action go on to its next dialog or background task.
     */
    private static void confirmAdmin() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("ADMIN_PASSWORD_PLACEHOLDER");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError, so the read can sit inside
     * a BooleanSupplier lambda, which cannot throw checked exceptions.
     */
    private static Object getQuietly(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the whole response body as UTF-8. An error status makes getInputStream throw, which
     * fails the test instead of returning a body.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
