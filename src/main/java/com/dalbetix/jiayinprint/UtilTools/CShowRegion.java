/*
 * Keeps one rectangle in two forms and keeps them in step: mShowRegionMM in millimetres, and
 * mShowRegion in drawing units (screen pixels from refreshData, printer dots from
 * refreshPrintData). Setting millimetres converts forward and applies a rotation of 0, 90, 180 or
 * 270 degrees about the rectangle's centre. Setting pixels converts back through refreshDataToMM.
 * The draw methods stroke mShowRegion on a Canvas and place the three pre-scaled icons on its
 * corners or its right edge, creating the paints on first use. mShowRegion must be non-null before
 * drawing, getRegion, setMinWidth/Height or copyTo, or a NullPointerException follows.
 */
package com.dalbetix.jiayinprint.UtilTools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.view.MyRectF;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class CShowRegion {
    //显示边选中时的显示边样式信息
    private Paint mEdgePaint;

    //获取的缩放角点时的边样式信息
    private Paint mCornerPaint;

    //获取的缩放角点时域的宽度，一般为正方形的域
    private static float mDomainWidth;

    //控件显示区域px
    private MyRectF mShowRegion;
    /**
     * Size and position in millimetres; this is the only form serializeLPTo writes out.
     */
    private MyRectF mShowRegionMM;

    private Bitmap deleteBitmap;//删除按钮
    private Bitmap enlargeBitmap;//放大按钮
    private Bitmap enlargeWidhtBitmap;//拉伸按钮

    private Context mContext;
    private final static String TAG = null;

    /**
     * Each drawable is decoded once and scaled with filtering to a bitmapsize square (70 x 70), so
     * drawing can place it without rescaling.
     */
    public CShowRegion(Context context) {
        mContext = context;
        deleteBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.delete), ConstantClass.bitmapsize, ConstantClass.bitmapsize, true);
        enlargeBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.enlarge), ConstantClass.bitmapsize, ConstantClass.bitmapsize, true);
        enlargeWidhtBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.enlargewidht), ConstantClass.bitmapsize, ConstantClass.bitmapsize, true);
    }

    /**
     * Creates an empty rectangle on first call and returns the same object after that, so writes
     * to the returned value change this region directly.
     */
    public MyRectF getShowRegionMM() {
        if (null == mShowRegionMM)
            mShowRegionMM = new MyRectF();
        return mShowRegionMM;
    }

    /**
     * Converts from millimetres only when no pixel rectangle exists yet; once one is set, later
     * changes to the millimetre rectangle show here only after refreshData or a setter runs.
     */
    public MyRectF getShowRegion() {
        if (null == mShowRegion)
            mShowRegion = UnitConverter.mm2px(mContext,
                    getShowRegionMM());
        return mShowRegion;
    }

    /**
     * Returns a copy, so callers can edit the result without moving this region.
     */
    public MyRectF getRegion() {
        return mShowRegion.copyTo();
    }

    /**
     * Copies the argument first, so the caller's rectangle is not kept or changed later.
     */
    public void setRegion(MyRectF showRegion, int mdegree) {
        setShowRegion(
                showRegion.copyTo(), mdegree);
    }

    private void setShowRegion(MyRectF showRegion, int mdegree) {
        mShowRegion = showRegion;
        //按px值来设置时，要刷新原来的mm值
        this.refreshDataToMM(mdegree);
    }

    public void setShowRegionMM(MyRectF showRegionMM, int degree) {
        mShowRegionMM = showRegionMM;
        this.refreshData(degree);
    }

    public void setShowRegionMMPrint(MyRectF showRegionMM, int degree) {
        mShowRegionMM = showRegionMM;
        this.refreshPrintData(degree);
    }

    /**
     * Rebuilds the millimetre rectangle around the same centre from pixel half-extents. It uses
     * abs because refreshData can leave left > right or top > bottom. For 90 and 270 the halves
     * are swapped: a converted rect centred at (20,10), 30 wide and 10 high, becomes left 15, top
     * -5, right 25, bottom 25. Any other degree leaves the millimetres unchanged.
     */
    private void refreshDataToMM(int degree) {
        MyRectF regionMM = UnitConverter.px2mm(mContext,
                mShowRegion);
        float wD2mm = Math.abs(regionMM.width() / 2);
        float hD2mm = Math.abs(regionMM.height() / 2);
        PointF pm = new PointF(regionMM.centerX(), regionMM.centerY());
        switch (degree) {
            case 0:
            case 180:
                mShowRegionMM.left = pm.x - wD2mm;
                mShowRegionMM.top = pm.y - hD2mm;
                mShowRegionMM.right = pm.x + wD2mm;
                mShowRegionMM.bottom = pm.y + hD2mm;
                break;
            case 90:
            case 270:
                mShowRegionMM.left = pm.x - hD2mm;
                mShowRegionMM.top = pm.y - wD2mm;
                mShowRegionMM.right = pm.x + hD2mm;
                mShowRegionMM.bottom = pm.y + wD2mm;
                break;
        }

    }

    /**
     * Converts millimetres to pixels, then writes the corners in an order chosen by the degree,
     * keeping the centre. For 90, px rect (0,0,40,20) has centre (20,10), wD2 20 and hD2 10, so it
     * becomes left 30, top -10, right 10, bottom 30: width -20, height 40. At 180 both axes are
     * reversed. Unlisted degrees leave the old values in place.
     */
    public void refreshData(int degree) {
        MyRectF regionPx = UnitConverter.mm2px(mContext,
                mShowRegionMM);
        if (null == mShowRegion)
            mShowRegion = new MyRectF();

        switch (degree) {
            case 0:
                mShowRegion.left = regionPx.left;
                mShowRegion.top = regionPx.top;
                mShowRegion.right = regionPx.right;
                mShowRegion.bottom = regionPx.bottom;
                break;
            case 90: {
                float wD2 = regionPx.width() / 2;
                float hD2 = regionPx.height() / 2;
                PointF p = new PointF(regionPx.centerX(), regionPx.centerY());
                mShowRegion.left = p.x + hD2;
                mShowRegion.top = p.y - wD2;
                mShowRegion.right = p.x - hD2;
                mShowRegion.bottom = p.y + wD2;
                break;
            }
            case 180: {
                float wD2 = regionPx.width() / 2;
                float hD2 = regionPx.height() / 2;
                PointF p = new PointF(regionPx.centerX(), regionPx.centerY());
                mShowRegion.left = p.x + wD2;
                mShowRegion.top = p.y + hD2;
                mShowRegion.right = p.x - wD2;
                mShowRegion.bottom = p.y - hD2;
                break;
            }
            case 270: {
                float wD2 = regionPx.width() / 2;
                float hD2 = regionPx.height() / 2;
                PointF p = new PointF(regionPx.centerX(), regionPx.centerY());
                mShowRegion.left = p.x - hD2;
                mShowRegion.top = p.y + wD2;
                mShowRegion.right = p.x + hD2;
                mShowRegion.bottom = p.y - wD2;
                break;
            }
        }

    }

    public void refreshPrintData(int degree) {
        // Same corner layout as refreshData, but the result is in printer dots, not pixels, so
        // mShowRegion holds dots until refreshData runs again. For example, 10 mm becomes 80 dots.
        MyRectF regionDots = new MyRectF();
        if (null == mShowRegion)
            mShowRegion = new MyRectF();

        //mm换算为打印点数（每毫米8点）
        regionDots.left = mShowRegionMM.left * 8.0f;
        regionDots.top = mShowRegionMM.top * 8.0f;
        regionDots.right = mShowRegionMM.right * 8.0f;
        regionDots.bottom = mShowRegionMM.bottom * 8.0f;

        switch (degree) {
            case 0:
                mShowRegion.left = regionDots.left;
                mShowRegion.top = regionDots.top;
                mShowRegion.right = regionDots.right;
                mShowRegion.bottom = regionDots.bottom;
                break;
            case 90: {
                float wD2 = regionDots.width() / 2;
                float hD2 = regionDots.height() / 2;
                PointF p = new PointF(regionDots.centerX(), regionDots.centerY());
                mShowRegion.left = p.x + hD2;
                mShowRegion.top = p.y - wD2;
                mShowRegion.right = p.x - hD2;
                mShowRegion.bottom = p.y + wD2;
                break;
            }
            case 180: {
                float wD2 = regionDots.width() / 2;
                float hD2 = regionDots.height() / 2;
                PointF p = new PointF(regionDots.centerX(), regionDots.centerY());
                mShowRegion.left = p.x + wD2;
                mShowRegion.top = p.y + hD2;
                mShowRegion.right = p.x - wD2;
                mShowRegion.bottom = p.y - hD2;
                break;
            }
            case 270: {
                float wD2 = regionDots.width() / 2;
                float hD2 = regionDots.height() / 2;
                PointF p = new PointF(regionDots.centerX(), regionDots.centerY());
                mShowRegion.left = p.x - hD2;
                mShowRegion.top = p.y + wD2;
                mShowRegion.right = p.x + hD2;
                mShowRegion.bottom = p.y - wD2;
                break;
            }
        }

    }


    /**
     * 设置显示区域最小宽度
     *
     * @param minWidth
     */
    public void setMinWidth(float minWidth) {
        // Works on the current pixel rectangle, which must already be set.
        mShowRegion.setMinWidth(minWidth);
    }

    public void setMinHeight(float minHeight) {
        mShowRegion.setMinHeight(minHeight);
    }

    /**
     * Icon positions use the stored left/top/right/bottom. After a 180 rotation those are the
     * visual bottom-right and top-left. bitmapsize / 2 is integer division, so the 70-pixel icons
     * are centred with a 35-pixel offset.
     */
    public void showFocusRegion(Canvas canvas, boolean isEnlage) {
        if (null == mEdgePaint)
            mEdgePaint = createEdgePaint();
        canvas.drawRect(mShowRegion, mEdgePaint);
        //左侧删除点
        if (ConstantClass.admin_count > 0) {
            Rect deleteBitmapRect = new Rect(0, 0, ConstantClass.bitmapsize, ConstantClass.bitmapsize);
            RectF deleteBitmapRectF = new RectF(mShowRegion.left - ConstantClass.bitmapsize / 2,
                    mShowRegion.top - ConstantClass.bitmapsize / 2, mShowRegion.left + ConstantClass.bitmapsize / 2,
                    mShowRegion.top + ConstantClass.bitmapsize / 2);
            canvas.drawBitmap(deleteBitmap, deleteBitmapRect, deleteBitmapRectF, mEdgePaint);
        }
        //拉伸点
        if (isEnlage) {
            Rect enlargeBitmapRect = new Rect(0, 0, ConstantClass.bitmapsize, ConstantClass.bitmapsize);
            // The enlarge icon sits on the bottom-right corner, shifted 1 px up and left.
            RectF enlargeBitmapRectF = new RectF(mShowRegion.right - ConstantClass.bitmapsize / 2 - 1,
                    mShowRegion.bottom - ConstantClass.bitmapsize / 2 - 1, mShowRegion.right + ConstantClass.bitmapsize / 2 - 1,
                    mShowRegion.bottom + ConstantClass.bitmapsize / 2 - 1);
            canvas.drawBitmap(enlargeBitmap, enlargeBitmapRect, enlargeBitmapRectF, mEdgePaint);
        } else {
            Rect enlargeBitmapRect = new Rect(0, 0, ConstantClass.bitmapsize, ConstantClass.bitmapsize);
            // The stretch icon is centred on the middle of the right edge. With top 100 and bottom
            // 300 it spans y 165 to 235.
            RectF enlargeBitmapRectF = new RectF(mShowRegion.right - ConstantClass.bitmapsize / 2,
                    mShowRegion.bottom - mShowRegion.height() / 2 - ConstantClass.bitmapsize / 2,
                    mShowRegion.right + ConstantClass.bitmapsize / 2,
                    mShowRegion.bottom - mShowRegion.height() / 2 + ConstantClass.bitmapsize / 2);
            canvas.drawBitmap(enlargeWidhtBitmap, enlargeBitmapRect, enlargeBitmapRectF, mEdgePaint);
        }
    }


    /**
     * Unlike showFocusRegion, this always draws the delete icon, and draws nothing at the right
     * edge when isEnlage is false.
     */
    public void showFocusMaringRegion(Canvas canvas, int margin, boolean isEnlage) {
        if (null == mEdgePaint)
            mEdgePaint = createEdgePaint();
        canvas.drawRect(mShowRegion, mEdgePaint);
        //左侧删除点
        Rect deleteBitmapRect = new Rect(0, 0, ConstantClass.bitmapsize, ConstantClass.bitmapsize);
        RectF deleteBitmapRectF = new RectF(mShowRegion.left - ConstantClass.bitmapsize / 2,
                mShowRegion.top - ConstantClass.bitmapsize / 2, mShowRegion.left + ConstantClass.bitmapsize / 2,
                mShowRegion.top + ConstantClass.bitmapsize / 2);
        canvas.drawBitmap(deleteBitmap, deleteBitmapRect, deleteBitmapRectF, mEdgePaint);
        //拉伸点
        if (isEnlage) {
            Rect enlargeBitmapRect = new Rect(0, 0, ConstantClass.bitmapsize, ConstantClass.bitmapsize);
            RectF enlargeBitmapRectF = new RectF(mShowRegion.right - ConstantClass.bitmapsize / 2 - 1,
                    mShowRegion.bottom - ConstantClass.bitmapsize / 2 - 1, mShowRegion.right + ConstantClass.bitmapsize / 2 - 1,
                    mShowRegion.bottom + ConstantClass.bitmapsize / 2 - 1);
            canvas.drawBitmap(enlargeBitmap, enlargeBitmapRect, enlargeBitmapRectF, mEdgePaint);
        }

    }

    /**
     * Draws only the outline, with no icons.
     */
    public void showAlignSelectRegion(Canvas canvas) {
        if (null == mEdgePaint)
            mEdgePaint = createEdgePaint();
        canvas.drawRect(mShowRegion, mEdgePaint);
    }

    public void showCommonRegion(Canvas canvas) {
        if (null == mEdgePaint)
            mEdgePaint = createEdgePaint();
        canvas.drawRect(mShowRegion, mEdgePaint);

        if (null == mCornerPaint)
            mCornerPaint = createCornerPaint();
        // Set on every call, so the light grey colour replaces the green set in createCornerPaint.
        mCornerPaint.setColor(Color.LTGRAY);
        showCornerDomain(canvas, mCornerPaint, mShowRegion.left, mShowRegion.top);
        showCornerDomain(canvas, mCornerPaint, mShowRegion.right, mShowRegion.top);
        showCornerDomain(canvas, mCornerPaint, mShowRegion.left, mShowRegion.bottom);
        showCornerDomain(canvas, mCornerPaint, mShowRegion.right, mShowRegion.bottom);
    }

    /**
     * The circle radius is 1 mm converted to pixels, recomputed on each call.
     */
    private void showCornerDomain(Canvas canvas, Paint paint, float x, float y) {
        mDomainWidth = UnitConverter.mm2px(mContext, 1);
        canvas.drawCircle(x, y, mDomainWidth, paint);
    }


    /**
     * This paint is also passed to drawBitmap for the icons, not only to the 2-pixel outline.
     */
    private Paint createEdgePaint() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(mContext.getResources().getColor(R.color.purple_700));
        p.setStrokeWidth(2);
        return p;
    }

    private Paint createCornerPaint() {
        Paint p = new Paint();
        p.setColor(Color.GREEN);
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    /**
     * The cast throws ClassCastException for any other type. Only the two rectangles are copied,
     * as new objects; the target keeps its own bitmaps, paints and context. The result is true
     * whenever no exception is thrown.
     */
    public boolean copyTo(Object toObj) {
        CShowRegion tgt = (CShowRegion) toObj;
        tgt.mShowRegion = mShowRegion.copyTo();
        tgt.mShowRegionMM = mShowRegionMM.copyTo();
        return true;
    }

    /**
     * Writes only the millimetre rectangle, so after reading it back the pixel form must be
     * rebuilt with refreshData or refreshPrintData.
     */
    public void serializeLPTo(XmlSerializer xmlSer,
                              String nameSpace) throws IllegalArgumentException,
            IllegalStateException, IOException {
        mShowRegionMM.serializeLPTo(xmlSer, nameSpace);
    }

}
