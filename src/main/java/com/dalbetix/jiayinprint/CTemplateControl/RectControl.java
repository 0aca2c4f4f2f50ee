/*
 * Draws a stroked rectangle for a label template, inset from its region by a fixed pixel margin,
 * and converts its geometry to and from a RectParamSetting. The region held by the base class is
 * larger than the drawn outline by the margin on each side. CreateParamSetting converts the margin
 * to millimetres and removes it, and paramSettingChange adds it back, so a setting round-trips to
 * the same region. paramSettingByFile instead uses its values as the region itself. Drawing reads
 * mRegion, which resetControlSize or resetControlPrint reload for the current angle, and the print
 * path adds the shared printer offsets.
 */
package com.dalbetix.jiayinprint.CTemplateControl;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.UnitConverter;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.RectParamSetting;
import com.dalbetix.jiayinprint.view.MyRectF;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class RectControl extends BaseControl {

    /**
     * Gap in pixels between the region edge and the drawn outline; px2mm converts it whenever
     * settings are built or applied.
     */
    private float margin = 10.0f;
    /**
     * This control keeps its own paint (black, anti-aliased, outline only, 6 pixel stroke) and
     * does not draw with getCurPaint.
     */
    private Paint mRectPaint;

    public RectControl(Activity context) {
        super(context);
        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setColor(mContext.getResources().getColor(R.color.black));
        mRectPaint.setStrokeWidth(6.0f);
        MyRectF myRectF = new MyRectF();
        myRectF.top = 2.0f;
        myRectF.left = 2.0f;
        myRectF.right = myRectF.left + 11.0f;
        // Default region starts at 2,2 mm and is 11 mm on each side; bottom is computed from left,
        // which equals top here.
        myRectF.bottom = myRectF.left + 11.0f;
        setRegionMM(myRectF,false,mDegrees);
    }

    @Override
    public void showOperatePoint(Canvas canvas) {
        mShowRegion.showFocusRegion(canvas,true);
    }

    @Override
    public void drawGragh(Canvas canvas) {
        // Each right angle uses its own sign for each edge. At 0 degrees a region of 0,0,100,100
        // gives an outline at 10,10,90,90. At 90 degrees left and right move by minus and plus
        // margin while top and bottom move inward. Any other angle draws nothing.
        if (mDegrees == 0) {
            MyRectF rectF = new MyRectF(mRegion.left + margin,
                    mRegion.top + margin, mRegion.right - margin,
                    mRegion.bottom - margin);
            canvas.drawRect(rectF,mRectPaint);
        }else if(mDegrees == 90){
            MyRectF rectF = new MyRectF(mRegion.left - margin,
                    mRegion.top + margin, mRegion.right + margin,
                    mRegion.bottom - margin);
            canvas.drawRect(rectF,mRectPaint);
        }else if(mDegrees == 180){
            MyRectF rectF = new MyRectF(mRegion.left - margin,
                    mRegion.top - margin, mRegion.right + margin,
                    mRegion.bottom + margin);
            canvas.drawRect(rectF,mRectPaint);
        }else if(mDegrees == 270){
            MyRectF rectF = new MyRectF(mRegion.left + margin,
                    mRegion.top - margin, mRegion.right - margin,
                    mRegion.bottom + margin);
            canvas.drawRect(rectF,mRectPaint);
        }
    }

    @Override
    public void drawPrintGragh(Canvas canvas) {
        // Same edges as drawGragh, each shifted by offsetright minus offsetleft in X and
        // offsetdown minus offsetup in Y.
        if (mDegrees == 0) {
            MyRectF rectF = new MyRectF(mRegion.left + margin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.top + margin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown,
                    mRegion.right - margin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.bottom - margin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
            canvas.drawRect(rectF,mRectPaint);
        }else if(mDegrees == 90){
            MyRectF rectF = new MyRectF(mRegion.left - margin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.top + margin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown,
                    mRegion.right + margin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.bottom - margin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
            canvas.drawRect(rectF,mRectPaint);
        }else if(mDegrees == 180){
            MyRectF rectF = new MyRectF(mRegion.left - margin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.top - margin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown,
                    mRegion.right + margin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.bottom + margin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
            canvas.drawRect(rectF,mRectPaint);
        }else if(mDegrees == 270){
            MyRectF rectF = new MyRectF(mRegion.left + margin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.top - margin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown,
                    mRegion.right - margin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.bottom + margin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
            canvas.drawRect(rectF,mRectPaint);
        }
    }

    @Override
    public BaseParaSetting CreateParamSetting() {
        RectParamSetting rectParamSetting = new RectParamSetting();
        // The pixel margin in millimetres, used for both axes.
        float offx = UnitConverter.px2mm(mContext,margin);
        float offy = offx;
        rectParamSetting.degree = mDegrees;
        // Width and height lose the margin on both sides and the position gains it once, so the
        // setting describes the drawn outline. If the region spans 2 to 13 mm and offx is 0.5,
        // width is 10.0 and positionX is 2.5, each rounded to one decimal.
        rectParamSetting.width = Math.round((mShowRegion.getShowRegionMM().right - mShowRegion.getShowRegionMM().left - offx*2)*10)/10.0f;
        rectParamSetting.height = Math.round((mShowRegion.getShowRegionMM().bottom - mShowRegion.getShowRegionMM().top -offy*2)*10)/10.0f;
        rectParamSetting.positionX = Math.round((mShowRegion.getShowRegionMM().left + offx) * 10) / 10.0f;
        rectParamSetting.positontY = Math.round((mShowRegion.getShowRegionMM().top + offy) * 10) / 10.0f;
        return rectParamSetting;
    }

    @Override
    public BaseControl Copy() {
        RectControl rectControl = new RectControl(mContext);
        RectParamSetting rectParamSetting = (RectParamSetting) CreateParamSetting();
        rectParamSetting.positontY = rectParamSetting.positontY+1;
        // The copy moves 1 in X and Y after the margin has been removed; paramSettingChange adds
        // the margin back.
        rectParamSetting.positionX = rectParamSetting.positionX+1;
        rectControl.paramSettingChange(rectParamSetting);
        return rectControl;
    }

    @Override
    public BaseControl CopySame() {
        RectControl rectControl = new RectControl(mContext);
        rectControl.paramSettingChange((RectParamSetting) CreateParamSetting());
        return rectControl;
    }

    @Override
    public void serializeLPTo(XmlSerializer serializer,String namespace,String ident) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.text(ident);
        // Only the element and the base class position output are written; a rectangle has no
        // content text.
        serializer.startTag(namespace, "Rect");
        // 设置位置参数
        super.serializePositionLPTo(serializer,namespace);
        serializer.endTag(namespace, "Rect");
    }

    @Override
    public void resetControlSize() {
        // Reloads mRegion from the refreshed show region so that drawGragh uses the current angle.
        mShowRegion.refreshData(mDegrees);
        mRegion = mShowRegion.getShowRegion().copyTo();
    }

    @Override
    public void resetControlPrint() {
        // Print counterpart that feeds drawPrintGragh.
        mShowRegion.refreshPrintData(mDegrees);
        mRegion = mShowRegion.getShowRegion().copyTo();
    }

    public void paramSettingChange(RectParamSetting rectParamSetting){
        float offx= UnitConverter.px2mm(mContext,margin);
        float offy =offx;
        this.mDegrees = rectParamSetting.degree;

        MyRectF myRectF = new MyRectF();
        // Reverses CreateParamSetting by subtracting the margin from the position and adding it
        // after the far edge. With positionX 2.5, width 10.0 and offx 0.5, left becomes 2.0 and
        // right 13.0, which is the original region.
        myRectF.top  = rectParamSetting.positontY - offy;
        myRectF.left  = rectParamSetting.positionX - offx;
        // Inner sizes of 1 or less are raised to 1, so the region is at least 1 plus twice the
        // margin on each axis.
        if(rectParamSetting.height>1.0){
            myRectF.bottom = rectParamSetting.positontY+rectParamSetting.height+offy;
        }else {
            myRectF.bottom = rectParamSetting.positontY+offy+1;
        }
        if(rectParamSetting.width>1.0){
            myRectF.right = rectParamSetting.positionX+rectParamSetting.width+offx;
        }else {
            myRectF.right = rectParamSetting.positionX+offx+1;
        }
        setRegionMM(myRectF,false,mDegrees);

    }

    /**
     * Uses the values as the region itself, with no margin and no minimum size, turned by the
     * setting's degree.
     */
    public void paramSettingByFile(RectParamSetting rectParamSetting){
        // A setting from CreateParamSetting applied here gives a region the size of the drawn
        // outline, twice the margin smaller than its source.
        this.mDegrees = rectParamSetting.degree;
        MyRectF myRectF = new MyRectF();
        myRectF.top  = rectParamSetting.positontY;
        myRectF.left  = rectParamSetting.positionX;
        myRectF.bottom = rectParamSetting.positontY+rectParamSetting.height;
        myRectF.right = rectParamSetting.positionX+rectParamSetting.width;
        setRegionMM(myRectF,false,mDegrees);
    }
}
