/*
 * Draws a straight line for a label template as a thin rectangle, painted with the current paint
 * and inset from its region by a margin. It also converts the line's geometry to and from a
 * StraightParamSetting. One 1 mm gap is kept in three forms: mmmargin in millimetres for settings,
 * margin as its pixel equivalent for the screen, and printMargin as a fixed 8 for printing.
 * CreateParamSetting removes mmmargin from each side, paramSettingChange adds it back, and
 * paramSettingByFile uses the values as the region directly. Drawing reads mRegion, which
 * resetControlSize or resetControlPrint reload for the current angle.
 */
package com.dalbetix.jiayinprint.CTemplateControl;

import android.app.Activity;
import android.graphics.Canvas;

import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.UnitConverter;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.StraightParamSetting;
import com.dalbetix.jiayinprint.view.MyRectF;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class StraightControl extends BaseControl {

    /**
     * Screen inset in pixels; the constructor replaces the initial 10 with 1 mm converted by
     * mm2px.
     */
    private float margin = 10.0f;
    /**
     * Print inset; the constructor sets it to mmmargin times 8, which is 8, with no unit
     * conversion.
     */
    private float printMargin = 10.0f;
    /**
     * Millimetre inset used by the setting conversions; it is not derived from the pixel margin.
     */
    private float mmmargin = 1.0f;

    public StraightControl(Activity context) {
        super(context);
        MyRectF myRectF = new MyRectF();
        myRectF.top = 2.0f;
        myRectF.left = 2.0f;
        myRectF.right = myRectF.left + 10.0f;
        // Default line is 10 mm wide and 1.6 mm tall at 2,2; bottom is computed from left, which
        // equals top here.
        myRectF.bottom = myRectF.left + 1.6f;
        setRegionMM(myRectF,false,mDegrees);
        // setRegionMM above runs while margin still holds its initial 10; both margins are set
        // only after it.
        margin = UnitConverter.mm2px(mContext,mmmargin);
        printMargin = mmmargin*8;
    }

    @Override
    public void showOperatePoint(Canvas canvas) {
        mShowRegion.showFocusRegion(canvas,true);
    }

    @Override
    public void drawGragh(Canvas canvas) {
        // Each right angle uses its own sign for each edge. At 0 degrees, with margin 6 and region
        // 0,0,120,30, the line is drawn at 6,6,114,24; at 180 degrees every edge moves by the
        // opposite sign. Other angles draw nothing.
        if (mDegrees == 0) {
            MyRectF rectF = new MyRectF(mRegion.left + margin,
                    mRegion.top + margin, mRegion.right - margin,
                    mRegion.bottom - margin);
            canvas.drawRect(rectF,getCurPaint());
        }else if(mDegrees == 90){
            MyRectF rectF = new MyRectF(mRegion.left - margin,
                    mRegion.top + margin, mRegion.right + margin,
                    mRegion.bottom - margin);
            canvas.drawRect(rectF,getCurPaint());
        }else if(mDegrees == 180){
            MyRectF rectF = new MyRectF(mRegion.left - margin,
                    mRegion.top - margin, mRegion.right + margin,
                    mRegion.bottom + margin);
            canvas.drawRect(rectF,getCurPaint());
        }else if(mDegrees == 270){
            MyRectF rectF = new MyRectF(mRegion.left + margin,
                    mRegion.top - margin, mRegion.right - margin,
                    mRegion.bottom + margin);
            canvas.drawRect(rectF,getCurPaint());
        }
    }

    @Override
    public void drawPrintGragh(Canvas canvas) {
        // Same edges as drawGragh but with printMargin instead of margin, plus offsetright minus
        // offsetleft in X and offsetdown minus offsetup in Y.
        if (mDegrees == 0) {
            MyRectF rectF = new MyRectF(mRegion.left + printMargin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.top + printMargin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown,
                    mRegion.right - printMargin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.bottom - printMargin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
            canvas.drawRect(rectF,getCurPaint());
        }else if(mDegrees == 90){
            MyRectF rectF = new MyRectF(mRegion.left - printMargin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.top + printMargin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown,
                    mRegion.right + printMargin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.bottom - printMargin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
            canvas.drawRect(rectF,getCurPaint());
        }else if(mDegrees == 180){
            MyRectF rectF = new MyRectF(mRegion.left - printMargin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.top - printMargin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown,
                    mRegion.right + printMargin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.bottom + printMargin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
            canvas.drawRect(rectF,getCurPaint());
        }else if(mDegrees == 270){
            MyRectF rectF = new MyRectF(mRegion.left + printMargin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.top - printMargin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown,
                    mRegion.right - printMargin - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.bottom + printMargin - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
            canvas.drawRect(rectF,getCurPaint());
        }
    }

    @Override
    public BaseParaSetting CreateParamSetting() {
        StraightParamSetting straightParamSetting = new StraightParamSetting();
        // The 1 mm inset is taken directly, so the settings do not depend on the mm2px conversion
        // used for margin.
        float offx = mmmargin;
        float offy = mmmargin;

        straightParamSetting.degree = mDegrees;
        // A region of 2..14 mm by 2..5 mm gives width 10.0, height 1.0 and position 3.0,3.0, each
        // rounded to one decimal.
        straightParamSetting.width = Math.round((mShowRegion.getShowRegionMM().right - mShowRegion.getShowRegionMM().left -offx*2)*10)/10.0f;
        straightParamSetting.height = Math.round((mShowRegion.getShowRegionMM().bottom - mShowRegion.getShowRegionMM().top -offy*2)*10)/10.0f;
        straightParamSetting.positionX = Math.round((mShowRegion.getShowRegionMM().left + offx) * 10) / 10.0f;
        straightParamSetting.positontY = Math.round((mShowRegion.getShowRegionMM().top + offy) * 10) / 10.0f;
        return straightParamSetting;
    }

    @Override
    public BaseControl Copy() {
        StraightControl straightControl = new StraightControl(mContext);
        StraightParamSetting straightParamSetting = (StraightParamSetting) CreateParamSetting();
        // The copy moves 1 in X and Y, while CopySame keeps the source position.
        straightParamSetting.positontY = straightParamSetting.positontY+1;
        straightParamSetting.positionX = straightParamSetting.positionX+1;
        straightControl.paramSettingChange(straightParamSetting);
        return straightControl;
    }

    @Override
    public BaseControl CopySame() {
        StraightControl straightControl = new StraightControl(mContext);
        straightControl.paramSettingChange((StraightParamSetting) CreateParamSetting());
        return straightControl;
    }

    @Override
    public void serializeLPTo(XmlSerializer serializer,String namespace,String ident) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.text(ident);
        // Only the element and the base class position output are written, with no text content.
        serializer.startTag(namespace, "Straight");
        // 设置位置参数
        super.serializePositionLPTo(serializer,namespace);
        serializer.endTag(namespace, "Straight");
    }

    @Override
    public void resetControlSize() {
        // Reloads mRegion so that drawGragh uses the current angle.
        mShowRegion.refreshData(mDegrees);
        mRegion = mShowRegion.getShowRegion().copyTo();
    }

    @Override
    public void resetControlPrint() {
        // Print counterpart that feeds drawPrintGragh.
        mShowRegion.refreshPrintData(mDegrees);
        mRegion = mShowRegion.getShowRegion().copyTo();
    }

    public void paramSettingChange(StraightParamSetting straightParamSetting){
        this.mDegrees = straightParamSetting.degree;

        MyRectF myRectF = new MyRectF();
        // Adds mmmargin back around the setting. Position 3.0,3.0 with width 10.0 and height 1.0
        // gives a region of 2..14 by 2..5, undoing the example in CreateParamSetting.
        myRectF.top  = straightParamSetting.positontY - mmmargin;
        myRectF.left  = straightParamSetting.positionX - mmmargin;
        if(straightParamSetting.height>0.1){
            myRectF.bottom = straightParamSetting.positontY+straightParamSetting.height+mmmargin;
        }else {
            myRectF.bottom = straightParamSetting.positontY+mmmargin+0.1f;
        }
        if(straightParamSetting.width>0.1){
            myRectF.right = straightParamSetting.positionX+straightParamSetting.width+mmmargin;
        }else {
            myRectF.right = straightParamSetting.positionX+mmmargin+0.1f;
        }
        setRegionMM(myRectF,false,mDegrees);

    }

    /**
     * Takes the values as the region directly, with no margin or minimum size, turned by the
     * setting's degree.
     */
    public void paramSettingByFile(StraightParamSetting straightParamSetting){
        // Values are outer region edges here, whereas paramSettingChange treats them as the line
        // inside the 1 mm inset.
        this.mDegrees = straightParamSetting.degree;
        MyRectF myRectF = new MyRectF();
        myRectF.top  = straightParamSetting.positontY;
        myRectF.left  = straightParamSetting.positionX;
        myRectF.bottom = straightParamSetting.positontY+straightParamSetting.height;
        myRectF.right = straightParamSetting.positionX+straightParamSetting.width;
        setRegionMM(myRectF,false,mDegrees);
    }
}
