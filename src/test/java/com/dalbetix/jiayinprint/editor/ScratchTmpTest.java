package com.dalbetix.jiayinprint.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalbetix.jiayinprint.CTemplateControl.*;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.paremsetting.*;
import com.dalbetix.jiayinprint.view.VTemplatePaint;
import com.huawei.hms.hmsscankit.ScanKitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import android.app.AlertDialog;
import android.app.Dialog;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ScratchTmpTest {
    PaintTemplateActivity activity; VTemplatePaint canvas;
    void idle(){ shadowOf(Looper.getMainLooper()).idle(); }
    void click(int id){ activity.findViewById(id).performClick(); idle(); }
    void touch(int action, float x, float y){ canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)); idle(); }

    @Test public void scratch() throws Exception {
        ConstantClass.admin_count = 1;
        ConstantClass.ROOT_PATH = "/tmp/scratchroot";
        TemplatePropertyItem item = new TemplatePropertyItem();
        item.setName("t"); item.setLenght(50); item.setHeight(30); item.setTemplatePath("");
        activity = Robolectric.buildActivity(PaintTemplateActivity.class, new Intent().putExtra("TemplatePropertyItem", item)).setup().get();
        canvas = activity.findViewById(R.id.paintpad); idle();
        System.out.println("SCRATCH canvas " + canvas.getWidth() + "x" + canvas.getHeight() + " zoom " + ((TextView)activity.findViewById(R.id.zoomsize)).getText());
        { android.graphics.Paint p = new android.graphics.Paint(); p.setTextSize(30); android.graphics.Paint.FontMetrics fm = p.getFontMetrics();
          System.out.println("SCRATCH plain metrics " + fm.top + " " + fm.bottom + " w=" + p.measureText("abc"));
          p.setTypeface(android.graphics.Typeface.createFromAsset(activity.getAssets(), "SourceHanSansCN-Bold.otf")); fm = p.getFontMetrics();
          System.out.println("SCRATCH asset metrics " + fm.top + " " + fm.bottom + " w=" + p.measureText("abc"));
          TextControl tc = new TextControl(activity); System.out.println("SCRATCH text region " + tc.getMyRectF()); }
        // barcode panel
        click(R.id.btBarCode);
        BarCodeControl bar = (BarCodeControl) canvas.GetBaseControls().get(0);
        ((TextView) activity.findViewById(R.id.text_content_editText)).setText("ABC123");
        ((TextView) activity.findViewById(R.id.size_edittext_left)).setText("30.0");
        activity.findViewById(R.id.degree_editText).performClick(); idle();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.button_90_degree).performClick(); idle();
        BarCodeParamSetting bs = (BarCodeParamSetting) bar.CreateParamSetting();
        System.out.println("SCRATCH bar " + bs.textContent + " w=" + bs.width + " deg=" + bs.degree);
        // scan
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ScanKitActivity.nextValue = "SCAN99";
        activity.findViewById(R.id.text_context_imageview).performClick(); idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("SCRATCH scan intent " + started);
        if (started != null) {
            Intent data = new Intent().putExtra("SCAN_RESULT", new com.huawei.hms.ml.scan.HmsScan("SCAN99")).putExtra("SCAN_RESULT_CODE", 0);
            shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_OK, data); idle();
        }
        System.out.println("SCRATCH bar after scan " + ((BarCodeParamSetting) bar.CreateParamSetting()).textContent);
        // draw
        Bitmap bmp = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bmp));
        // time control: width handle
        click(R.id.btInsert); click(R.id.btTime);
        TimeControl time = (TimeControl) canvas.GetBaseControls().get(1);
        System.out.println("SCRATCH time text " + time.getMContent() + " region " + time.getMyRectF());
        float rx = time.getMyRectF().right, cy = time.getMyRectF().centerY();
        touch(MotionEvent.ACTION_DOWN, rx, cy);
        System.out.println("SCRATCH state " + canvas.getPaintState());
        touch(MotionEvent.ACTION_MOVE, rx + 30, cy);
        touch(MotionEvent.ACTION_UP, rx + 30, cy);
        System.out.println("SCRATCH time region after " + time.getMyRectF());
        // time panel: method date
        ((TextView) activity.findViewById(R.id.time_method_editText)).setText("日期");
        System.out.println("SCRATCH time text now " + time.getMContent());
        ((TextView) activity.findViewById(R.id.text_size_edittext_left)).setText("5.0");
        System.out.println("SCRATCH time now " + time.getMContent() + " size " + ((TimeParamSetting)time.CreateParamSetting()).fontSize);
        // move + resize barcode
        BaseControl b = bar;
        float bx = b.getMyRectF().centerX(), by = b.getMyRectF().centerY();
        touch(MotionEvent.ACTION_DOWN, bx, by); 
        System.out.println("SCRATCH state2 " + canvas.getPaintState() + " sel " + canvas.getCurrentSelectControl());
        touch(MotionEvent.ACTION_UP, bx, by);
        touch(MotionEvent.ACTION_DOWN, bx, by); 
        System.out.println("SCRATCH state3 " + canvas.getPaintState());
        touch(MotionEvent.ACTION_MOVE, bx+20, by+20); touch(MotionEvent.ACTION_UP, bx+20, by+20);
        System.out.println("SCRATCH moved " + b.getMyRectF());
        // copy
        click(R.id.btCopy);
        System.out.println("SCRATCH count after copy " + canvas.GetBaseControls().size());
        // delete top-left
        BaseControl sel = canvas.getCurrentSelectControl();
        System.out.println("SCRATCH sel " + sel);
        touch(MotionEvent.ACTION_DOWN, sel.getMyRectF().left, sel.getMyRectF().top);
        System.out.println("SCRATCH state del " + canvas.getPaintState());
        touch(MotionEvent.ACTION_UP, sel.getMyRectF().left, sel.getMyRectF().top);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        if (ad != null) { ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle(); }
        System.out.println("SCRATCH count after delete " + canvas.GetBaseControls().size());
        // layer order: property panel top level
        click(R.id.btProperty);
        System.out.println("SCRATCH panel " + activity.getSupportFragmentManager().findFragmentById(R.id.frame_template_center));
        // print render
        canvas.refreshCanvas(true);
        Bitmap pb = canvas.getmBitmap();
        int black=0; for (int x=0;x<pb.getWidth();x++) for(int y=0;y<pb.getHeight();y++) if ((pb.getPixel(x,y)>>>24)>128) black++;
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/scratch_print.png")) { pb.compress(Bitmap.CompressFormat.PNG,100,o); }
        Bitmap sb = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888); sb.eraseColor(0xffffffff); canvas.draw(new Canvas(sb));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/scratch_screen.png")) { sb.compress(Bitmap.CompressFormat.PNG,100,o); }
        System.out.println("SCRATCH print bitmap " + pb.getWidth()+"x"+pb.getHeight()+" inked " + black);
        ConstantClass.admin_count = 0;
    }
}
