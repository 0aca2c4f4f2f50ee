/*
 * Builds an EAN-13 picture with ZXing, saves it as a PNG, and returns it to MyGoodCaptureActivity
 * as the result of its picker. The screen must decode the code, match it in
 * ConstantClass.goodData, set ConstantClass.goodClass, start PrintGoodDetailActivity and finish.
 * The good is added to the shared static list first and removed at the end.
 */
package com.dalbetix.jiayinprint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.activity.MyGoodCaptureActivity;
import com.dalbetix.jiayinprint.activity.PrintGoodDetailActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** A capture screen decodes a chosen barcode picture with ZXing and routes the code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureScreenTest {

    @Test
    public void chosenBarcodePictureOpensTheGoodsDetail() throws Exception {
        GoodClass good = new GoodClass();
        good.setgoodCode("6920202888883");
        // The matching good must be in goodData before decoding; goodClass is expected to be set
        // from this entry.
        ConstantClass.goodData.add(good);

        // The 400 x 160 BitMatrix is copied pixel by pixel, black for set bits and white
        // otherwise.
        BitMatrix matrix = new MultiFormatWriter().encode("6920202888883", BarcodeFormat.EAN_13, 400, 160);
        Bitmap picture = Bitmap.createBitmap(400, 160, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++)
            for (int y = 0; y < 160; y++)
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        File file = File.createTempFile("barcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the bars reach the decoder unchanged.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MyGoodCaptureActivity capture = Robolectric.buildActivity(MyGoodCaptureActivity.class).setup().get();
        capture.findViewById(R.id.xiangcheng_textview).performClick();
        // The clicked view must start a picker for a result, using ACTION_GET_CONTENT.
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Idling the main looper runs the work that handling the result posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PrintGoodDetailActivity.class.getName(),
                shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
        assertEquals("6920202888883", ConstantClass.goodClass.getgoodCode());
        // The capture screen finishes after routing to the detail screen.
        assertTrue(capture.isFinishing());
        // Removed by reference, so only this object leaves the shared list.
        ConstantClass.goodData.remove(good);
    }
}
