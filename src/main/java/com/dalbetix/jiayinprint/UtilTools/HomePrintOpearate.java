/*
 * Renders a print template into one bitmap. initData takes the control list and template image
 * from a TemplatePrintPropertyItem and allocates a blank ARGB bitmap with a canvas over it; it
 * must run before the refresh methods. Each refresh resets the controls, clears that canvas and
 * redraws the controls. refreshCanvas draws for display on top of the template image,
 * refreshCanvasPrint uses drawPrint without the image, and refreshCanvasByNext first advances
 * incrementing text and barcode content. getmBitmap returns the bitmap the canvas draws into, so
 * its pixels change with every refresh.
 */
package com.dalbetix.jiayinprint.UtilTools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.dalbetix.jiayinprint.CTemplateControl.BarCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.CTemplateControl.TextControl;
import com.dalbetix.jiayinprint.DataItem.TemplatePrintPropertyItem;

import java.util.ArrayList;

public class HomePrintOpearate {
    private Bitmap mBitmap,templateBitmap;
    private Canvas mCanvas;

    private ArrayList<BaseControl> mbaseControls;

    public void initData( TemplatePrintPropertyItem templatePrintPropertyItem) {
        mbaseControls = templatePrintPropertyItem.getBaseControls();
        // The bitmap size is the template length and height scaled by 8 and truncated; for
        // example, 40 by 30 gives 320 by 240 pixels.
        initprintAndSaveState((int) (templatePrintPropertyItem.getLenght() * 8), (int) (templatePrintPropertyItem.getHeight() * 8),templatePrintPropertyItem.getBitmap());
    }

    /**
     * 获取是否某些控件的文字内容改变
     */
    public boolean isTextContentChangeByTextIncrease() {
        boolean isTextChange = false;
        for (int i = 0; i < mbaseControls.size(); i++) {
            BaseControl item = mbaseControls.get(i);
            // && binds tighter than ||, so this reads as (text control and changed) or (barcode
            // control and changed); other control kinds never count. The loop stops at the first
            // match.
            if (item instanceof TextControl && ((TextControl) item).isTextContentChangeByTextIncrease()
                    || item instanceof BarCodeControl && ((BarCodeControl) item).isTextContentChangeByTextIncrease()
                    ) {
                isTextChange = true;
                break;
            }
        }
        return isTextChange;
    }

    /**
     * 获取控制类项
     */
    public ArrayList<BaseControl> getMbaseControls() {
        return mbaseControls;
    }

    /**
     * 刷新画布
     */
    public void refreshCanvas() {
        try {
            BaseControlResetByOrign();
            Paint paint=new Paint();
            // CLEAR mode sets every pixel to transparent, wiping the previous drawing.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mCanvas.drawPaint(paint);
            if (templateBitmap!=null) {
                //清空画布
                mCanvas.drawPaint(paint);
                Rect src = new Rect(0, 0, templateBitmap.getWidth(), templateBitmap.getHeight());
                Rect mrect = new Rect(0, 0, mCanvas.getWidth(), mCanvas.getHeight());
                // The template image is stretched over the full canvas, whatever its own size.
                mCanvas.drawBitmap(templateBitmap, src, mrect, null);
            }
            for (BaseControl item : mbaseControls) {
                if (item instanceof TextControl) {
                    TextControl textControl = (TextControl) item;
                    // Text controls still holding the placeholder "请输入数据" are not drawn.
                    if (textControl.getMContent().equals("请输入数据")) {
                        continue;
                    }
                }
                item.draw(mCanvas);
            }
        }catch (Exception ex){
            // A failure leaves the canvas with whatever was drawn before it.
            ex.printStackTrace();
        }
    }

    /**
     * Same sequence as refreshCanvas, but without the template image and calling drawPrint instead
     * of draw.
     */
    public void refreshCanvasPrint() {
        try {
            BaseControlResetByOrign();
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mCanvas.drawPaint(paint);
            for (BaseControl item : mbaseControls) {
                if (item instanceof TextControl) {
                    TextControl textControl = (TextControl) item;
                    if (textControl.getMContent().equals("请输入数据")) {
                        continue;
                    }
                }
                item.drawPrint(mCanvas);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Calls resetControlPrint on every control, in list order, before each redraw.
     */
    private void BaseControlResetByOrign() {
        for (int i = 0; i < mbaseControls.size(); i++) {
            BaseControl item = mbaseControls.get(i);
            item.resetControlPrint();
        }
    }

    /**
     * Advances the incrementing content first, so the redraw shows the next value; no template
     * image is drawn, and exceptions are not caught here.
     */
    public void refreshCanvasByNext() {
        for (int i = 0; i < mbaseControls.size(); i++) {
            BaseControl item = mbaseControls.get(i);
            if (item instanceof TextControl)
                ((TextControl) item).refashTextContentByTextIncrease();
            if (item instanceof BarCodeControl)
                ((BarCodeControl) item).refashTextContentByTextIncrease();
        }
        BaseControlResetByOrign();
        Paint paint=new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mCanvas.drawPaint(paint);
        for (BaseControl item : mbaseControls) {
            if (item instanceof TextControl) {
                TextControl textControl = (TextControl) item;
                if (textControl.getMContent().equals("请输入数据")) {
                    continue;
                }
            }
            item.draw(mCanvas);
        }
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    private void initprintAndSaveState(int width, int height, Bitmap tempBit) {
        try {
            this.templateBitmap=tempBit;
            // A zero-filled int array means every pixel starts fully transparent.
            int[] mPrintImg = new int[width * height];
            for (int i = 0; i < mPrintImg.length; i++) {
                mPrintImg[i] = 0;
            }
            Bitmap myBitmap = Bitmap.createBitmap(mPrintImg, width, height, Bitmap.Config.ARGB_8888);
            // A bitmap built from an int array is immutable, and a Canvas needs a mutable one,
            // hence the copy.
            mBitmap = myBitmap.copy(Bitmap.Config.ARGB_8888, true);
            mCanvas = new Canvas(mBitmap);
        } catch (Exception ex) {
            // A width or height of 0 makes createBitmap throw; the exception is caught without
            // being printed, leaving mBitmap and mCanvas as they were.
            ex.getStackTrace();
        }
    }

}
