/*
 * Robolectric tests of PaintTemplateActivity on a fresh 50 by 30 template. They cover inserting
 * each kind of control, undo and redo, save and reopen, zoom limits, alignment, camera permission
 * and scanning, a name containing a slash, and tap selection. @Before opens the editor with
 * ConstantClass.ROOT_PATH pointing into a temporary folder. Each test clicks views through click,
 * which idles the main looper, and reads its results from the canvas's controls, the panel on
 * screen and the saved files.
 */
package com.dalbetix.jiayinprint.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalbetix.jiayinprint.CTemplateControl.BarCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.CTemplateControl.QRCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.RectControl;
import com.dalbetix.jiayinprint.CTemplateControl.TextControl;
import com.dalbetix.jiayinprint.CTemplateControl.TimeControl;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.fragment.BarCodeSettingFragment;
import com.dalbetix.jiayinprint.fragment.PictureFragment;
import com.dalbetix.jiayinprint.fragment.QRcodeSettingFragment;
import com.dalbetix.jiayinprint.fragment.RectSettingFragment;
import com.dalbetix.jiayinprint.fragment.StraightSettingFragment;
import com.dalbetix.jiayinprint.fragment.TextSettingFragment;
import com.dalbetix.jiayinprint.fragment.TimeSettingFragment;
import com.dalbetix.jiayinprint.paremsetting.QRCodeParamSetting;
import com.dalbetix.jiayinprint.paremsetting.RectParamSetting;
import com.dalbetix.jiayinprint.view.VTemplatePaint;
import com.huawei.hms.hmsscankit.ScanKitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The template editor, with the admin gate passed. */
@RunWith(RobolectricTestRunner.class)
public class PaintTemplateActivityTest {
    /**
     * A new folder for each test, deleted afterwards; saved templates land in its xml subfolder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PaintTemplateActivity activity;
    private VTemplatePaint canvas;

    @Before
    public void openNewTemplate() {
        // Set before the activity is built so the editor opens past the admin gate; closeGate sets
        // it back.
        ConstantClass.admin_count = 1;
        ConstantClass.ROOT_PATH = tmp.getRoot().getPath();
        TemplatePropertyItem item = new TemplatePropertyItem();
        item.setName("t");
        item.setLenght(50);
        item.setHeight(30);
        // With no template path the editor starts with no controls, so the tests count inserted
        // controls from 0.
        item.setTemplatePath("");
        Intent intent = new Intent().putExtra("TemplatePropertyItem", item);
        activity = Robolectric.buildActivity(PaintTemplateActivity.class, intent).setup().get();
        canvas = activity.findViewById(R.id.paintpad);
        // Runs the work the activity posted during setup before any test clicks.
        idle();
    }

    @After
    public void closeGate() {
        // Statics outlive a single test, so the gate and the scanner's queued value are cleared
        // for the next one.
        ConstantClass.admin_count = 0;
        ScanKitActivity.nextValue = null;
    }

    @Test
    public void insertEachKindUndoAndSaveReopens() throws Exception {
        // Each insert button is paired with the property panel that should show after it.
        Object[][] kinds = {{R.id.btText, TextSettingFragment.class}, {R.id.btQRCode, QRcodeSettingFragment.class},
                {R.id.btBarCode, BarCodeSettingFragment.class}, {R.id.btTime, TimeSettingFragment.class},
                {R.id.btRectange, RectSettingFragment.class}, {R.id.btStraight, StraightSettingFragment.class}};
        for (Object[] kind : kinds) {
            click(R.id.btInsert);
            click((Integer) kind[0]);
            assertEquals(kind[1], shownPanel());
        }
        click(R.id.btInsert);
        // The picture button starts an activity for a result, and the test answers it below with a
        // 4 by 4 PNG written to the temporary folder.
        click(R.id.btPic);
        File png = tmp.newFile("p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        idle();
        assertEquals(PictureFragment.class, shownPanel());
        // The six kinds plus the picture make 7 controls.
        assertEquals(7, canvas.GetBaseControls().size());

        click(R.id.preStep);
        click(R.id.preStep);
        // The two undo steps remove the last two inserts, the picture and the straight line, which
        // leaves 5.
        assertEquals(5, canvas.GetBaseControls().size());
        click(R.id.btSave);

        // Exactly one saved file is expected under ROOT_PATH/xml.
        File[] saved = new File(tmp.getRoot(), "xml").listFiles();
        assertEquals(1, saved.length);
        ArrayList<BaseControl> reopened = new ArrayList<>();
        FileHandle.getTemplateBaseControlsByPath(saved[0].getPath(), reopened, activity);
        // Reopening must give the five remaining controls in insertion order, each with its own
        // class.
        Class<?>[] expected = {TextControl.class, QRCodeControl.class, BarCodeControl.class, TimeControl.class, RectControl.class};
        assertEquals(expected.length, reopened.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], reopened.get(i).getClass());
        }
    }

    @Test
    public void zoomStopsAtItsLimitsAndKeepsMillimetres() {
        click(R.id.btQRCode);
        // This is the only control, since the template starts empty.
        BaseControl qr = canvas.GetBaseControls().get(0);
        QRCodeParamSetting before = (QRCodeParamSetting) qr.CreateParamSetting();
        float zoomBefore = zoomPercent();
        float widthBefore = qr.getMyRectF().width();
        // 40 clicks go past the limit, and the extra clicks must leave the zoom there.
        for (int i = 0; i < 40; i++) {
            click(R.id.zoomEnlage);
        }
        assertEquals("300%", ((TextView) activity.findViewById(R.id.zoomsize)).getText().toString());
        QRCodeParamSetting after = (QRCodeParamSetting) qr.CreateParamSetting();
        // Zoom changes only the drawing on screen; the setting's position and size must stay the
        // same within 0.01.
        assertEquals(before.positionX, after.positionX, 0.01f);
        assertEquals(before.size, after.size, 0.01f);
        // The drawn width scales with the percentage; for example, 80 px at 100% must become 240
        // px at 300%, within 0.5 px.
        assertEquals(widthBefore * 300 / zoomBefore, qr.getMyRectF().width(), 0.5f);
        for (int i = 0; i < 40; i++) {
            click(R.id.zoomRedule);
        }
        // 30% is the lower limit.
        assertEquals("30%", ((TextView) activity.findViewById(R.id.zoomsize)).getText().toString());
    }

    @Test
    public void undoDropsTheRedoTailAndKeepsRestoredStates() {
        click(R.id.btRectange);
        // The rectangle's position before any edit, kept to compare with after the final undo.
        float startX = ((RectParamSetting) canvas.GetBaseControls().get(0).CreateParamSetting()).positionX;
        click(R.id.btInsert);
        click(R.id.btQRCode);
        // Undoing the QR code insert leaves the rectangle in place.
        click(R.id.preStep);
        assertEquals(1, canvas.GetBaseControls().size());

        // Shows the rectangle's property panel, and setting the X field below counts as an edit.
        click(R.id.btProperty);
        ((TextView) activity.findViewById(R.id.position_size_edittext_left)).setText("9.0");
        // An edit made after an undo drops the undone insert, so redo has nothing to bring back:
        // there is still 1 control and X is still 9.0.
        click(R.id.nextStep);
        assertEquals(1, canvas.GetBaseControls().size());
        assertEquals(9.0f, ((RectParamSetting) canvas.GetBaseControls().get(0).CreateParamSetting()).positionX, 0.01f);

        // Undo returns the rectangle to its original X, so the state from before the edit was
        // kept.
        click(R.id.preStep);
        assertEquals(startX, ((RectParamSetting) canvas.GetBaseControls().get(0).CreateParamSetting()).positionX, 0.01f);
    }

    @Test
    public void alignLinesUpThePickedControls() {
        click(R.id.btRectange);
        click(R.id.btInsert);
        click(R.id.btQRCode);
        ((TextView) activity.findViewById(R.id.position_size_edittext_left)).setText("20.0");
        BaseControl rect = canvas.GetBaseControls().get(0), qr = canvas.GetBaseControls().get(1);
        assertEquals(20.0f, ((QRCodeParamSetting) qr.CreateParamSetting()).positionX, 0.01f);

        // Align mode: the two taps below pick the rectangle and then the QR code.
        click(R.id.btAlign);
        tap(rect);
        tap(qr);
        // Right-align must bring the rectangle's right edge to the QR code's, within 0.5 px.
        click(R.id.bt_middle_right);
        assertEquals(qr.getMyRectF().right, rect.getMyRectF().right, 0.5f);
        // Top-align then puts both tops on the same line, which is also the smaller of the two
        // values.
        click(R.id.bt_top_align);
        assertEquals(Math.min(qr.getMyRectF().top, rect.getMyRectF().top), rect.getMyRectF().top, 0.01f);
        assertEquals(qr.getMyRectF().top, rect.getMyRectF().top, 0.01f);
    }

    @Test
    public void firstScanFromAPanelAsksForTheCameraThenFillsThePanel() {
        click(R.id.btText);
        // With the camera denied, tapping the text panel's scan icon must request the permission
        // instead of scanning.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(R.id.text_context_imageview);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Drops everything started so far, so the checks below see only what the grant starts.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the grant as the system would, with the request code the activity used.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();

        // One scanner, Scan Kit with the text panel's code; its value lands in the panel.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanKitActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(5, scan.requestCode);
        // The grant starts only one scanner.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        // Set before the scanner is built, so the result it finishes with carries this code; that
        // result is then fed back to the editor.
        ScanKitActivity.nextValue = "6901028075022";
        ScanKitActivity scanner = Robolectric.buildActivity(ScanKitActivity.class, scan.intent).setup().get();
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
        assertEquals("6901028075022", ((TextView) activity.findViewById(R.id.text_content_editText)).getText().toString());
        // The scanned value must reach both the panel field and the text control on the canvas.
        assertEquals("6901028075022", ((TextControl) canvas.GetBaseControls().get(0)).getMContent());
    }

    @Test
    public void aNameWithASlashSavesInTheTemplateFolder() {
        TemplatePropertyItem item = new TemplatePropertyItem();
        item.setName("20/条");
        item.setLenght(50);
        item.setHeight(30);
        item.setTemplatePath("");
        // A second editor, built on top of the one from @Before, with the slash in its name.
        activity = Robolectric.buildActivity(PaintTemplateActivity.class,
                new Intent().putExtra("TemplatePropertyItem", item)).setup().get();
        click(R.id.btRectange);
        click(R.id.btSave);
        // File::isFile counts only files, so a subfolder made from the part of the name before the
        // slash would not count.
        assertEquals(1, new File(tmp.getRoot(), "xml").listFiles(File::isFile).length);
    }

    private void tap(BaseControl control) {
        // Sends only an ACTION_DOWN at the control's centre, which the tests expect to pick that
        // control.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                control.getMyRectF().centerX(), control.getMyRectF().centerY(), 0);
        canvas.dispatchTouchEvent(down);
        idle();
    }

    private float zoomPercent() {
        String text = ((TextView) activity.findViewById(R.id.zoomsize)).getText().toString();
        // Strips the trailing percent sign, so "300%" gives 300.
        return Float.parseFloat(text.substring(0, text.length() - 1));
    }

    private Class<?> shownPanel() {
        // The property panel currently shown in frame_template_center.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_template_center).getClass();
    }

    private void click(int id) {
        // performClick runs the view's click listener directly, and the idle then runs whatever it
        // posted.
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapWhereTwoControlsOverlapPicksTheTopOne() {
        click(R.id.btRectange);
        click(R.id.btInsert);
        click(R.id.btQRCode);
        RectF rect = canvas.GetBaseControls().get(0).getMyRectF(), qr = canvas.GetBaseControls().get(1).getMyRectF();
        RectF both = new RectF(rect);
        // intersect reports whether the two overlap and, if they do, shrinks both to the overlap,
        // whose centre is touched below.
        assertTrue(both.intersect(qr));
        // A point 100 px to the right of and below both controls hits nothing and must clear the
        // selection.
        touch(Math.max(rect.right, qr.right) + 100, Math.max(rect.bottom, qr.bottom) + 100);
        assertEquals(null, canvas.getBaseParaSetting());
        // Inside both controls, the QR code, inserted later and so on top, must be the one chosen.
        touch(both.centerX(), both.centerY());
        assertTrue(canvas.getBaseParaSetting() instanceof QRCodeParamSetting);
    }

    private void touch(float x, float y) {
        canvas.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        idle();
    }
}
