/*
 * A label-template text element: it keeps the string, its style flags, a font file path, a base
 * horizontal scale and a numeric step, and measures the text with mCurPaint to size and draw it.
 * TextParamSetting values flow in through paramSettingChange, which sets the paint, the millimetre
 * region and the shrink-to-fit scale, and flow out through CreateParamSetting, which Copy and
 * CopySame feed back into a new instance. drawGragh paints to screen and drawPrintGragh paints the
 * same layout shifted by the global print offsets. Any method that changes size or content
 * re-applies mtextScaleX to the paint before resetFontSize, because the shrink loop only ever
 * lowers the scale from what the paint already holds.
 */
package com.dalbetix.jiayinprint.CTemplateControl;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.DrawTextUtil;
import com.dalbetix.jiayinprint.UtilTools.UnitConverter;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.TextParamSetting;
import com.dalbetix.jiayinprint.view.MyRectF;

import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class TextControl extends BaseControl{

    /**
     * Only stored, copied and serialized here; the constructor sets it to "Name".
     */
    private String contentType;
    /**
     * "left" and "right" are matched exactly in the 0 degree drawing; every other value centres
     * the text.
     */
    private String fontAlignType;
    /**
     * The three style flags below are on only when exactly "1"; paramSettingChange turns them into
     * paint settings.
     */
    private String fontBold;
    private String fontUnderline;
    private String fontQingxie;
    /**
     * "front", "back" and "backwithout" (case-insensitive) select part of the content around its
     * first parenthesis; any other value keeps the whole string.
     */
    private String fontSplitType;
    private String mContent = "请输入文本内容";
    /**
     * Measured by getTextWidth in paint pixels with the paint's current scale, so it must be
     * refreshed after any size, scale or content change.
     */
    private float mTextWidht;//文本的宽度
    /**
     * Extra pixels added to the measured width only when the constructor sizes the default region.
     */
    private float mRignMargin = 10;
    /**
     * Step added by refashTextContentByTextIncrease; zero or less turns numbering off.
     */
    private int mIncrease = 0;
    /**
     * Empty means the bundled asset typeface is used.
     */
    private String mFontPath = "";
    /**
     * Base horizontal scale; resetFontSize may shrink the paint below it but never writes it back.
     */
    private float mtextScaleX = 1.0f;

    public String getMContent(){
        return mContent;
    }

    /**
     * Example with "Apple(Red)": front gives "Apple", back gives "(Red)", backwithout gives "Red".
     * An ASCII "(" is searched first, so a full-width one is used only when no ASCII one exists;
     * without a parenthesis back and backwithout give "".
     */
    public void setmContent(String contentString) {
        if(fontSplitType.equalsIgnoreCase("front")){
            int leftIndex = contentString.indexOf("(");
            int leftIndex2 = contentString.indexOf("（");
            if(leftIndex>=0){
                mContent = contentString.substring(0,leftIndex);
            }else if(leftIndex2>=0){
                mContent = contentString.substring(0,leftIndex2);
            }else{
                mContent = contentString;
            }
        }else if(fontSplitType.equalsIgnoreCase("back")){
            int leftIndex = contentString.indexOf("(");
            int leftIndex2 = contentString.indexOf("（");
            if(leftIndex>=0){
                mContent = contentString.substring(leftIndex);
            }else if(leftIndex2>=0){
                mContent = contentString.substring(leftIndex2);
            }else{
                mContent = "";
            }
        }else if(fontSplitType.equalsIgnoreCase("backwithout")){
            int leftIndex = contentString.indexOf("(");
            int leftIndex2 = contentString.indexOf("（");
            if(leftIndex>=0){
                // The end index drops the last character, assumed to be the closing bracket;
                // Math.max stops a trailing "(" from giving an end before the start, e.g. "A("
                // yields substring(2,2), which is "".
                mContent = contentString.substring(leftIndex+1,Math.max(leftIndex+1,contentString.length()-1));
            }else if(leftIndex2>=0){
                mContent = contentString.substring(leftIndex2+1,Math.max(leftIndex2+1,contentString.length()-1));
            }else{
                mContent = "";
            }
        }else{
            mContent = contentString;
        }
    }

    public String getmFontPath(){
        return mFontPath;
    }

    public String getContentType(){
        return contentType;
    }

    /**
     * Sizes the default placeholder text at 2 mm from the top left: width is its measured pixels
     * plus mRignMargin, height is font bottom minus top, both converted to mm.
     */
    public TextControl(Activity context) {
        super(context);

        MyRectF textRegion = new MyRectF();
        Paint.FontMetrics fontMetrics = getCurPaint().getFontMetrics();
        //该文本的宽度和高度
        mTextWidht = getTextWidth(mContent);
        contentType = "Name";
        fontAlignType = "left";
        fontBold = "0";
        fontUnderline = "0";
        fontQingxie = "0";
        fontSplitType = "close";
        textRegion.top = 2;
        textRegion.left = 2;
        textRegion.right = textRegion.left + UnitConverter.px2mm(mContext, mTextWidht+mRignMargin);
        textRegion.bottom = textRegion.top + UnitConverter.px2mm(mContext,  fontMetrics.bottom - fontMetrics.top);
        setRegionMM(textRegion,false,mDegrees);
    }

    /**
     * Converts mKerning from mm to pixels and passes it through UnitConverter.df2 formatting and
     * back to a number, so the value carries that format's rounding.
     */
    private Float getKerningPix(){
        return Float.valueOf(UnitConverter.df2.format(UnitConverter.mm2px(mContext,mKerning)));
    }

    //显示操作指示
    @Override
    public void showOperatePoint(Canvas canvas){
        mShowRegion.showFocusRegion(canvas,false);
    }

    //根据当前的文字大小重新设置缩放的比例
    private void resetFontSize(){
        float currentScale = mtextScaleX;
        if(mDegrees == 0) {
            // This runs only at 0 degrees. It shrinks the horizontal scale in steps of 0.05 (1.0,
            // 0.95, 0.90 and so on) until the measured text fits the region width, but not below
            // about 0.1, so the scale never reaches zero or turns negative. mtextScaleX is
            // never changed here, so callers reset the paint to mtextScaleX before each call.
            while(mTextWidht >Math.abs(mRegion.right - mRegion.left) && currentScale > 0.1f){
                currentScale = currentScale - 0.05f;
                mCurPaint.setTextScaleX(currentScale);
                mTextWidht = getTextWidth(mContent);
            }
        }
    }


    //画图形
    @Override
    public void drawGragh(Canvas canvas) {
        // The baseline sits at region top minus the ascent; fontMetrics.top is negative, so with
        // top -30 and region top 100 the text is drawn at y 130. Angles other than 0, 90, 180 and
        // 270 draw nothing.
        if (mDegrees == 0) {
            Paint.FontMetrics fontMetrics = getCurPaint().getFontMetrics();
            if(fontAlignType.equals("left")) {
                DrawTextUtil.drawTextF(canvas, mCurPaint, mContent, mRegion.left,
                        mRegion.top - fontMetrics.top);
            }else if(fontAlignType.equals("right")){
                // Right alignment starts the text its measured width before the right edge; the
                // else branch splits the spare width equally, e.g. width 200 and text 120 start 40
                // px in.
                DrawTextUtil.drawTextF(canvas, mCurPaint, mContent, mRegion.right-mTextWidht,
                        mRegion.top - fontMetrics.top);
            }else{
                DrawTextUtil.drawTextF(canvas, mCurPaint, mContent, mRegion.left+(mRegion.width()-mTextWidht)/2,
                        mRegion.top - fontMetrics.top);
            }

        }else if(mDegrees == 180){
            Paint.FontMetrics fontMetrics = getCurPaint().getFontMetrics();
            DrawTextUtil.drawText(canvas, mCurPaint, mContent, mRegion.left-(Math.abs(mRegion.width())-mTextWidht)/2,
                    mRegion.top + fontMetrics.top, mRegion.right+(Math.abs(mRegion.width())-mTextWidht)/2, mRegion.top + fontMetrics.top);
        }else if(mDegrees == 90 ){
            Paint.FontMetrics fontMetrics = getCurPaint().getFontMetrics();
            DrawTextUtil.drawText(canvas, mCurPaint, mContent,  mRegion.left + fontMetrics.top,  mRegion.top +(mRegion.height()-mTextWidht)/2,
                    mRegion.left + fontMetrics.top ,mRegion.bottom - (mRegion.height()-mTextWidht)/2);
        }else if(mDegrees == 270){
            Paint.FontMetrics fontMetrics = getCurPaint().getFontMetrics();
            DrawTextUtil.drawText(canvas, mCurPaint, mContent,  mRegion.left - fontMetrics.top,  mRegion.top -(Math.abs(mRegion.height())-mTextWidht)/2,
                    mRegion.left  - fontMetrics.top ,mRegion.bottom + (Math.abs(mRegion.height())-mTextWidht)/2);
        }

    }

    /** 画到打印的图
     *
     * @param canvas
     */
    @Override
    public void drawPrintGragh(Canvas canvas) {
        // Same layout as drawGragh, with every coordinate shifted by the global print offsets: x
        // moves by offsetright minus offsetleft and y by offsetdown minus offsetup, e.g.
        // offsetleft 2 and offsetright 0 move the text 2 units left.
        if (mDegrees == 0) {
            Paint.FontMetrics fontMetrics = getCurPaint().getFontMetrics();
            if(fontAlignType.equals("left")) {
                DrawTextUtil.drawTextF(canvas, mCurPaint, mContent, mRegion.left-ConstantClass.offsetParam.offsetleft+ConstantClass.offsetParam.offsetright,
                        mRegion.top - fontMetrics.top-ConstantClass.offsetParam.offsetup+ConstantClass.offsetParam.offsetdown);
            }else if(fontAlignType.equals("right")){
                DrawTextUtil.drawTextF(canvas, mCurPaint, mContent, mRegion.right-mTextWidht-ConstantClass.offsetParam.offsetleft+ConstantClass.offsetParam.offsetright,
                        mRegion.top - fontMetrics.top-ConstantClass.offsetParam.offsetup+ConstantClass.offsetParam.offsetdown);
            }else{
                DrawTextUtil.drawTextF(canvas, mCurPaint, mContent, mRegion.left+(mRegion.width()-mTextWidht)/2-ConstantClass.offsetParam.offsetleft+ConstantClass.offsetParam.offsetright,
                        mRegion.top - fontMetrics.top-ConstantClass.offsetParam.offsetup+ConstantClass.offsetParam.offsetdown);
            }
        }else if(mDegrees == 180){
            Paint.FontMetrics fontMetrics = getCurPaint().getFontMetrics();
            DrawTextUtil.drawText(canvas, mCurPaint, mContent, mRegion.left-(Math.abs(mRegion.width())-mTextWidht)/2-ConstantClass.offsetParam.offsetleft+ConstantClass.offsetParam.offsetright,
                    mRegion.top + fontMetrics.top-ConstantClass.offsetParam.offsetup+ConstantClass.offsetParam.offsetdown, mRegion.right+(Math.abs(mRegion.width())-mTextWidht)/2-ConstantClass.offsetParam.offsetleft+ConstantClass.offsetParam.offsetright, mRegion.top + fontMetrics.top-ConstantClass.offsetParam.offsetup+ConstantClass.offsetParam.offsetdown);
        }else if(mDegrees == 90 ){
            Paint.FontMetrics fontMetrics = getCurPaint().getFontMetrics();
            DrawTextUtil.drawText(canvas, mCurPaint, mContent,  mRegion.left + fontMetrics.top-ConstantClass.offsetParam.offsetleft+ConstantClass.offsetParam.offsetright,  mRegion.top +(mRegion.height()-mTextWidht)/2-ConstantClass.offsetParam.offsetup+ConstantClass.offsetParam.offsetdown,
                    mRegion.left + fontMetrics.top-ConstantClass.offsetParam.offsetleft+ConstantClass.offsetParam.offsetright,mRegion.bottom - (mRegion.height()-mTextWidht)/2-ConstantClass.offsetParam.offsetup+ConstantClass.offsetParam.offsetdown);
        }else if(mDegrees == 270){
            Paint.FontMetrics fontMetrics = getCurPaint().getFontMetrics();
            DrawTextUtil.drawText(canvas, mCurPaint, mContent,  mRegion.left - fontMetrics.top-ConstantClass.offsetParam.offsetleft+ConstantClass.offsetParam.offsetright,  mRegion.top -(Math.abs(mRegion.height())-mTextWidht)/2-ConstantClass.offsetParam.offsetup+ConstantClass.offsetParam.offsetdown,
                    mRegion.left  - fontMetrics.top-ConstantClass.offsetParam.offsetleft+ConstantClass.offsetParam.offsetright            ,mRegion.bottom + (Math.abs(mRegion.height())-mTextWidht)/2-ConstantClass.offsetParam.offsetup+ConstantClass.offsetParam.offsetdown);
        }
    }

    //创建参数配置
    @Override
    public BaseParaSetting CreateParamSetting(){
        // Font size and every geometry value are rounded to one decimal with round(x*10)/10, e.g.
        // 12.345 becomes 123.45, rounds to 123 and gives 12.3. Position and size come from the
        // shown region in mm.
        TextParamSetting paramSettingTmp = new TextParamSetting();
        // This is the already split content; reapplying the same split type in paramSettingChange
        // finds no parenthesis in "Red" or "Apple" and keeps it, so copies keep the visible text.
        paramSettingTmp.textContent = mContent;
        paramSettingTmp.textIncrease = mIncrease;
        paramSettingTmp.fontQingxie = fontQingxie;
        paramSettingTmp.fontUnderline = fontUnderline;
        paramSettingTmp.fontBold = fontBold;
        paramSettingTmp.fontAlignType = fontAlignType;
        paramSettingTmp.fontContentType = contentType;
        paramSettingTmp.fontPath = mFontPath;
        paramSettingTmp.mtextScaleX = mtextScaleX;
        paramSettingTmp.fontSize = Math.round(mTextSize * 10f) / 10f;
        paramSettingTmp.degree = mDegrees;
        paramSettingTmp.fontSplitType = fontSplitType;
        paramSettingTmp.positionX = Math.round(mShowRegion.getShowRegionMM().left * 10.0f) / 10.0f;
        paramSettingTmp.positontY = Math.round(mShowRegion.getShowRegionMM().top * 10.0f) / 10.0f;
        paramSettingTmp.width = Math.round((mShowRegion.getShowRegionMM().right - mShowRegion.getShowRegionMM().left) * 10.0f) / 10.0f;
        paramSettingTmp.height = Math.round((mShowRegion.getShowRegionMM().bottom - mShowRegion.getShowRegionMM().top) * 10.0f) / 10.0f;
        return paramSettingTmp;
    }

    @Override
    public BaseControl Copy(){
        //新建一个文本
        TextControl newText = new TextControl(mContext);
        //复制该文本的参数设置
        TextParamSetting newTextParamSetting = (TextParamSetting) CreateParamSetting();
        // Shifts the copy 1 mm right and down in the template's mm coordinates so it does not hide
        // the original.
        newTextParamSetting.positontY += 1;
        newTextParamSetting.positionX += 1;
        newText.paramSettingChange(newTextParamSetting);
        return newText;
    }

    @Override
    public BaseControl CopySame(){
        //新建一个文本
        TextControl newText = new TextControl(mContext);
        //复制该文本的参数设置
        TextParamSetting newTextParamSetting = (TextParamSetting) CreateParamSetting();
        // Same settings and same position as the original.
        newText.paramSettingChange(newTextParamSetting);
        return newText;
    }

    @Override
    public void serializeLPTo(XmlSerializer serializer, String namespace, String xmlOffset) throws IllegalArgumentException,
            IllegalStateException, IOException{
        // The offset string is written as text before the element to indent it.
        serializer.text(xmlOffset);
        serializer.startTag(namespace, "Text");
        // XmlSerializer accepts attributes only before any element content, so every attribute
        // must be written before the content text below.
        serializer.attribute(namespace, "contentType", contentType);
        serializer.attribute(namespace, "fontAlignType", fontAlignType);
        serializer.attribute(namespace, "fontBold", fontBold);
        serializer.attribute(namespace, "fontUnderline", fontUnderline);
        serializer.attribute(namespace, "fontQingxie", fontQingxie);
        serializer.attribute(namespace, "mTextIncrease", String.valueOf(mIncrease));
        serializer.attribute(namespace, "mFontPath", mFontPath);
        serializer.attribute(namespace, "fontSplitType", fontSplitType);
        serializer.attribute(namespace, "mtextScaleX", String.valueOf(mtextScaleX));
        super.serializePositionLPTo(serializer, namespace);
        // The stored content becomes the element text, so what is saved is the split text, not the
        // unsplit input.
        serializer.text( mContent);
        serializer.endTag(namespace, "Text");
    }

    //重新配置mShowRegion
    @Override
    public void resetControlSize() {
        // Restores the base scale before measuring so the fit starts from mtextScaleX, not from a
        // scale shrunk by an earlier call.
        mCurPaint.setTextScaleX(mtextScaleX);
        mCurPaint.setTextSize(UnitConverter.mm2px(mContext,mTextSize));
        Paint.FontMetrics fontMetricsTmp = getCurPaint().getFontMetrics();
        mTextWidht = getTextWidth(mContent);
        MyRectF textRegionTmp = new MyRectF();
        // Keeps the current left, top and right in mm and only recomputes the bottom from the new
        // font height.
        textRegionTmp.top = mShowRegion.getShowRegionMM().top;
        textRegionTmp.left = mShowRegion.getShowRegionMM().left;
        textRegionTmp.right = mShowRegion.getShowRegionMM().right;
        textRegionTmp.bottom = textRegionTmp.top + UnitConverter.px2mm(mContext, fontMetricsTmp.bottom - fontMetricsTmp.top);
        setRegionMM(textRegionTmp,false,mDegrees);
        resetFontSize();
    }

    //重新计算文本宽度和缩放比例
    public void enlageResetControlSize() {
        // Same measuring and fitting as resetControlSize, but the region is left as it is.
        mCurPaint.setTextScaleX(mtextScaleX);
        mCurPaint.setTextSize(UnitConverter.mm2px(mContext,mTextSize));
        mTextWidht = getTextWidth(mContent);
        resetFontSize();
    }


    //重新配置mShowRegion(同时字体大小8倍缩放)
    @Override
    public void resetControlPrint() {
        mCurPaint.setTextScaleX(mtextScaleX);
        // Uses eight times the mm size directly as pixels rather than mm2px, e.g. size 4 gives a
        // 32 px font.
        mCurPaint.setTextSize(mTextSize*8.0f);
        Paint.FontMetrics fontMetricsTmp = getCurPaint().getFontMetrics();
        mTextWidht = getTextWidth(mContent);
        MyRectF textRegionTmp = new MyRectF();
        textRegionTmp.top = mShowRegion.getShowRegionMM().top;
        textRegionTmp.left = mShowRegion.getShowRegionMM().left;
        textRegionTmp.right = mShowRegion.getShowRegionMM().right;
        // Dividing the pixel font height by 8 undoes that factor, so a 40 px font adds 5 to the
        // height.
        textRegionTmp.bottom = textRegionTmp.top + (fontMetricsTmp.bottom - fontMetricsTmp.top)/8.0f;
        setRegionMMPrint(textRegionTmp,false, mDegrees);
        resetFontSize();
    }

    //获取文本的宽度
    private float getTextWidth(String text){
        // Null or empty text measures 0.
        float textWidthTemp = 0;
        if(text != null && text.length()>0)
        {
            // All characters except the last add their full advance widths.
            if(text.length()>1){
                float others[] = new float[text.length()-1];
                mCurPaint.getTextWidths(text.substring(0,text.length() - 1),others);
                for(int i=0;i < others.length;i++){
                    textWidthTemp += others[i];
                }
            }

            char c = text.charAt(text.length() - 1);
            // A space has empty glyph bounds, so its advance width is used; any other last
            // character adds only its ink bounds width, leaving out its trailing spacing.
            if(c == ' '){
                float end[] = new float[1];
                mCurPaint.getTextWidths("" + c,end);
                textWidthTemp += end[0];
            }
            else{
                Rect bound = new Rect();
                mCurPaint.getTextBounds("" + c, 0, 1, bound);
                textWidthTemp += bound.width();
            }
        }
        return textWidthTemp;
    }

    //文本参数改变
    public void paramSettingChange(TextParamSetting paramSetting) {
        // The split type and scale are set first, since the split below and the paint scale both
        // need them.
        fontSplitType = paramSetting.fontSplitType;
        mtextScaleX = paramSetting.mtextScaleX;
        // Unlike setmContent, only the ASCII "(" is searched and a text without one is kept whole
        // in every mode.
        if(fontSplitType.equalsIgnoreCase("front")){
            int leftIndex = paramSetting.textContent.indexOf("(");
            if(leftIndex>=0){
                mContent = paramSetting.textContent.substring(0,leftIndex);
            }else{
                mContent = paramSetting.textContent;
            }
        }else if(fontSplitType.equalsIgnoreCase("back")){
            int leftIndex = paramSetting.textContent.indexOf("(");
            if(leftIndex>=0){
                mContent = paramSetting.textContent.substring(leftIndex);
            }else{
                mContent = paramSetting.textContent;
            }
        }else if(fontSplitType.equalsIgnoreCase("backwithout")){
            int leftIndex = paramSetting.textContent.indexOf("(");
            if(leftIndex>=0){
                mContent = paramSetting.textContent.substring(leftIndex+1,Math.max(leftIndex+1,paramSetting.textContent.length()-1));
            }else{
                mContent = paramSetting.textContent;
            }
        }else{
            mContent = paramSetting.textContent;
        }

        mIncrease = paramSetting.textIncrease;
        mDegrees = paramSetting.degree;
        contentType = paramSetting.fontContentType;
        fontBold = paramSetting.fontBold;
        fontQingxie = paramSetting.fontQingxie;
        fontUnderline =paramSetting.fontUnderline;
        fontAlignType =paramSetting.fontAlignType;
        mCurPaint.setTextScaleX(mtextScaleX);
        //设置文本尺寸
        float textSizePx = UnitConverter.mm2px(mContext,paramSetting.fontSize);
        // Font size is capped at 900 px; a larger request stores the mm equivalent of 900 px so
        // mTextSize and the paint agree.
        if(textSizePx < 900)
        {
            mTextSize = paramSetting.fontSize;
            mCurPaint.setTextSize(textSizePx);
        }
        else
        {
            mTextSize = UnitConverter.px2mm(mContext,900);
            mCurPaint.setTextSize(900);
        }
        //设置字体文件
        mFontPath = paramSetting.fontPath;
        // An empty path loads the bundled asset font; a non-empty path whose file is missing
        // leaves the paint's current typeface unchanged.
        if(paramSetting.fontPath.equals(""))
        {
            Typeface typeFace =
                    Typeface.createFromAsset(mContext.getAssets(),"SourceHanSansCN-Bold.otf");
            mCurPaint.setTypeface(typeFace);
        }
        else
        {
            File file = new File(paramSetting.fontPath);
            if(file.exists()){
                Typeface typeFace = Typeface.createFromFile(file);
                mCurPaint.setTypeface(typeFace);
            }
        }

        //设置加粗
        if(fontBold.equals("1"))
        {
            mCurPaint.setFakeBoldText(true);
        }
        else
        {
            mCurPaint.setFakeBoldText(false);
        }
        //设置下划线
        if(fontUnderline.equals("1"))
        {
            mCurPaint.setUnderlineText(true);
        }
        else
        {
            mCurPaint.setUnderlineText(false);
        }

        //设置倾斜
        if(fontQingxie.equals("1"))
        {
            // A negative skew slants the glyph tops to the right.
            mCurPaint.setTextSkewX(-0.2f);
        }
        else
        {
            mCurPaint.setTextSkewX(0);
        }
        Paint.FontMetrics fontMetricsTmp = getCurPaint().getFontMetrics();
        //该文本的宽度和高度
        mTextWidht = getTextWidth(mContent);

        //region转换
        MyRectF textRegionTmp = new MyRectF();
        textRegionTmp.top = paramSetting.positontY;
        textRegionTmp.left = paramSetting.positionX;
        textRegionTmp.bottom = textRegionTmp.top + UnitConverter.px2mm(mContext, fontMetricsTmp.bottom - fontMetricsTmp.top);
        // Widths of 0.2 mm or less are raised to 0.2 mm so the region keeps a minimum width.
        if(paramSetting.width > 0.2)
        {
            textRegionTmp.right = paramSetting.positionX + paramSetting.width;
        }
        else
        {
            textRegionTmp.right = paramSetting.positionX + 0.2f;
        }
        // The region is set before resetFontSize because the shrink loop compares against
        // mRegion's width.
        setRegionMM(textRegionTmp,false,mDegrees);
        //根据当前的文字大小重新设置缩放的比例
        resetFontSize();
    }

    /** 如果是数字文字，刷新文字内容
     *
     */
    public boolean refashTextContentByTextIncrease() {

        boolean isNumber = false;
        try {
            // Only with a positive step and content that parses as an int does it change;
            // otherwise the content is kept and false returned. "007" with step 1 becomes "8",
            // dropping leading zeros, and a sum past Integer.MAX_VALUE wraps negative.
            if(mIncrease > 0){
                int numberValue = Integer.parseInt(mContent);
                mContent = String.valueOf(numberValue + mIncrease);
                isNumber = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isNumber;
    }

    /** 是否是数字文字
     *
     */
    public boolean isTextContentChangeByTextIncrease() {

        // Same test as refashTextContentByTextIncrease without changing the content; non-numeric
        // text throws inside the try and gives false.
        boolean isNumber = false;
        try {
            if(mIncrease > 0){
                Integer.parseInt(mContent);
                isNumber = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isNumber;
    }

}
