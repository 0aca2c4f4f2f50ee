package com.dalbetix.jiayinprint.CTemplateControl;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.dalbetix.jiayinprint.UtilTools.CFontSizeManager;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.UnitConverter;
import com.dalbetix.jiayinprint.paremsetting.BarCodeParamSetting;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.view.MyRectF;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * Template element that draws mContent as a CODE_128 barcode with the content as text under the
 * bars, in the control's font. The upright barcode fills the region and is turned about the
 * region's centre by mDegrees.
 */
public class BarCodeControl extends BaseControl {

    private String mContent = "123456789";
    private String contentType = "";
    private int mIncrease = 0;
    private String mFontPath = "";
    private Paint mBarPaint;

    /**
     * Defaults to a 20 x 8 mm barcode at (2, 2) mm, with content type "Code".
     */
    public BarCodeControl(Activity context) {
        super(context);
        contentType = "Code";
        mTextSize = CFontSizeManager.getmDefaultBarcodeSize();
        getCurPaint().setTextSize(UnitConverter.mm2px(mContext, mTextSize));
        mBarPaint = new Paint();
        mBarPaint.setColor(mPaintColor);
        mBarPaint.setStyle(Paint.Style.FILL);
        mBarPaint.setAntiAlias(false);
        MyRectF myRectF = new MyRectF();
        myRectF.top = 2.0f;
        myRectF.left = 2.0f;
        myRectF.right = myRectF.left + 20.0f;
        myRectF.bottom = myRectF.top + 8.0f;
        setRegionMM(myRectF, false, mDegrees);
    }

    @Override
    public void showOperatePoint(Canvas canvas) {
        mShowRegion.showFocusRegion(canvas, true);
    }

    public void setmContent(String content) {
        mContent = content;
    }

    public String getContentType() {
        return contentType;
    }

    @Override
    protected void drawGragh(Canvas canvas) {
        drawBarCode(canvas, 0, 0);
    }

    @Override
    protected void drawPrintGragh(Canvas canvas) {
        // Same drawing, shifted by the printer offsets as the other controls are.
        drawBarCode(canvas, -ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                -ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
    }

    /**
     * Draws the upright barcode centred on the origin of a canvas turned by mDegrees and moved to
     * the region's centre. At 90 and 270 the region's width and height are swapped, so the upright
     * size is taken from the other side.
     */
    private void drawBarCode(Canvas canvas, float offsetX, float offsetY) {
        float width = Math.abs(mRegion.width());
        float height = Math.abs(mRegion.height());
        if (mDegrees == 90 || mDegrees == 270) {
            float tmp = width;
            width = height;
            height = tmp;
        }
        Paint textPaint = getCurPaint();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        float barHeight = height - textHeight;

        canvas.save();
        canvas.translate(mRegion.centerX() + offsetX, mRegion.centerY() + offsetY);
        canvas.rotate(mDegrees);
        float left = -width / 2;
        float top = -height / 2;
        boolean[] modules = encode(mContent);
        if (modules != null && barHeight > 0) {
            // Whole pixels per module when the width allows it, so the bars stay sharp; the code
            // is centred in the width.
            float moduleWidth = width / modules.length;
            if (moduleWidth >= 1) {
                moduleWidth = (float) Math.floor(moduleWidth);
            }
            float start = left + (width - moduleWidth * modules.length) / 2;
            for (int i = 0; i < modules.length; i++) {
                if (modules[i]) {
                    canvas.drawRect(start + i * moduleWidth, top, start + (i + 1) * moduleWidth, top + barHeight, mBarPaint);
                }
            }
        }
        // The text is centred under the bars and squeezed when it is wider than the barcode.
        float scaleX = textPaint.getTextScaleX();
        float textWidth = textPaint.measureText(mContent);
        if (textWidth > width && textWidth > 0) {
            textPaint.setTextScaleX(scaleX * width / textWidth);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mContent, 0, height / 2 - fontMetrics.bottom, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextScaleX(scaleX);
        canvas.restore();
    }

    /**
     * The bar pattern of content (true for a dark module), or null when it is empty or cannot be
     * written as CODE_128 (characters outside ASCII).
     */
    private static boolean[] encode(String content) {
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, 1, 1, hints);
            boolean[] modules = new boolean[bitMatrix.getWidth()];
            for (int i = 0; i < modules.length; i++) {
                modules[i] = bitMatrix.get(i, 0);
            }
            return modules;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public BaseParaSetting CreateParamSetting() {
        BarCodeParamSetting barCodeParamSetting = new BarCodeParamSetting();
        barCodeParamSetting.textContent = mContent;
        barCodeParamSetting.contentType = contentType;
        barCodeParamSetting.textIncrease = mIncrease;
        barCodeParamSetting.fontPath = mFontPath;
        barCodeParamSetting.degree = mDegrees;
        // Values are rounded to one decimal place, so 12.345 becomes 12.3.
        barCodeParamSetting.fonSize = Math.round(mTextSize * 10f) / 10f;
        barCodeParamSetting.positionX = Math.round(mShowRegion.getShowRegionMM().left * 10) / 10.0f;
        barCodeParamSetting.positontY = Math.round(mShowRegion.getShowRegionMM().top * 10) / 10.0f;
        barCodeParamSetting.width = Math.round((mShowRegion.getShowRegionMM().right - mShowRegion.getShowRegionMM().left) * 10) / 10.0f;
        barCodeParamSetting.height = Math.round((mShowRegion.getShowRegionMM().bottom - mShowRegion.getShowRegionMM().top) * 10) / 10.0f;
        return barCodeParamSetting;
    }

    @Override
    public BaseControl Copy() {
        BarCodeControl barCodeControl = new BarCodeControl(mContext);
        BarCodeParamSetting barCodeParamSetting = (BarCodeParamSetting) CreateParamSetting();
        // The copy is placed 1 mm right and 1 mm down so it does not sit exactly on the source.
        barCodeParamSetting.positontY = barCodeParamSetting.positontY + 1;
        barCodeParamSetting.positionX = barCodeParamSetting.positionX + 1;
        barCodeControl.paramSettingChange(barCodeParamSetting);
        return barCodeControl;
    }

    @Override
    public BaseControl CopySame() {
        BarCodeControl barCodeControl = new BarCodeControl(mContext);
        barCodeControl.paramSettingChange((BarCodeParamSetting) CreateParamSetting());
        return barCodeControl;
    }

    @Override
    public void serializeLPTo(XmlSerializer serializer, String namespace, String ident) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.text(ident);
        serializer.startTag(namespace, "BarCode");
        // Attributes must come ahead of the content text.
        serializer.attribute(namespace, "contentType", contentType);
        serializer.attribute(namespace, "mTextIncrease", String.valueOf(mIncrease));
        serializer.attribute(namespace, "mFontPath", mFontPath);
        // 设置位置参数
        super.serializePositionLPTo(serializer, namespace);
        serializer.text(mContent);
        serializer.endTag(namespace, "BarCode");
    }

    @Override
    public void resetControlSize() {
        getCurPaint().setTextSize(UnitConverter.mm2px(mContext, mTextSize));
        mShowRegion.refreshData(mDegrees);
        mRegion = mShowRegion.getShowRegion().copyTo();
    }

    @Override
    public void resetControlPrint() {
        // The print canvas works at 8 dots per mm.
        getCurPaint().setTextSize(mTextSize * 8.0f);
        mShowRegion.refreshPrintData(mDegrees);
        mRegion = mShowRegion.getShowRegion().copyTo();
    }

    public void paramSettingChange(BarCodeParamSetting barCodeParamSetting) {
        contentType = barCodeParamSetting.contentType;
        mContent = barCodeParamSetting.textContent;
        mIncrease = barCodeParamSetting.textIncrease;
        mDegrees = barCodeParamSetting.degree;
        mFontPath = barCodeParamSetting.fontPath == null ? "" : barCodeParamSetting.fontPath;
        // Text size is capped at 900 pixels as in TextControl.
        float textSizePx = UnitConverter.mm2px(mContext, barCodeParamSetting.fonSize);
        if (textSizePx < 900) {
            mTextSize = barCodeParamSetting.fonSize;
            getCurPaint().setTextSize(textSizePx);
        } else {
            mTextSize = UnitConverter.px2mm(mContext, 900);
            getCurPaint().setTextSize(900);
        }
        if (mFontPath.equals("")) {
            getCurPaint().setTypeface(Typeface.createFromAsset(mContext.getAssets(), "SourceHanSansCN-Bold.otf"));
        } else {
            File file = new File(mFontPath);
            // A missing font file keeps the typeface the paint already has.
            if (file.exists()) {
                getCurPaint().setTypeface(Typeface.createFromFile(file));
            }
        }
        Paint.FontMetrics fontMetrics = getCurPaint().getFontMetrics();
        float textHeightMM = UnitConverter.px2mm(mContext, fontMetrics.bottom - fontMetrics.top);

        MyRectF myRectF = new MyRectF();
        myRectF.top = barCodeParamSetting.positontY;
        myRectF.left = barCodeParamSetting.positionX;
        // At least 1 mm wide, and 1 mm of bars above the text.
        if (barCodeParamSetting.width > 1) {
            myRectF.right = barCodeParamSetting.positionX + barCodeParamSetting.width;
        } else {
            myRectF.right = barCodeParamSetting.positionX + 1;
        }
        if (barCodeParamSetting.height > textHeightMM + 1) {
            myRectF.bottom = barCodeParamSetting.positontY + barCodeParamSetting.height;
        } else {
            myRectF.bottom = barCodeParamSetting.positontY + textHeightMM + 1;
        }
        setRegionMM(myRectF, false, mDegrees);
    }

    /**
     * Adds mIncrease to a whole-number content, as TextControl does; false and unchanged otherwise.
     */
    public boolean refashTextContentByTextIncrease() {
        boolean isNumber = false;
        try {
            if (mIncrease > 0) {
                long numberValue = Long.parseLong(mContent);
                mContent = String.valueOf(numberValue + mIncrease);
                isNumber = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNumber;
    }

    /**
     * Whether refashTextContentByTextIncrease would change the content.
     */
    public boolean isTextContentChangeByTextIncrease() {
        boolean isNumber = false;
        try {
            if (mIncrease > 0) {
                Long.parseLong(mContent);
                isNumber = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNumber;
    }
}
