/*
 * Draws a square QR code bitmap for a label template, on screen and for printing, and converts its
 * position, size, angle and text to and from a QRCodeParamSetting. The bitmap is rebuilt from
 * mContent on every draw. Its size comes from the width of mRegion, and a matrix centres it on the
 * origin, rotates it by mDegrees and moves it to a corner chosen by the angle. CreateParamSetting
 * reads the millimetre region and paramSettingChange writes one back through setRegionMM. Copy and
 * CopySame chain these two onto a new instance, and resetControlSize or resetControlPrint reload
 * mRegion from mShowRegion before drawing.
 */
package com.dalbetix.jiayinprint.CTemplateControl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.QRCodeHelper;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.QRCodeParamSetting;
import com.dalbetix.jiayinprint.view.MyRectF;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class QRCodeControl extends BaseControl{

    /**
     * Text encoded into the code; it stays in use until setmContent or paramSettingChange replaces
     * it.
     */
    private String mContent = "123456789";
    /**
     * Carried through param settings and written as the contentType XML attribute; the constructor
     * overwrites the empty initial value with PayCode.
     */
    private String contentType = "";

    public QRCodeControl(Activity context) {
        super(context);
        contentType = "PayCode";
        // Default region is a 10 by 10 mm square with its top-left at 2,2, applied at the current
        // angle.
        MyRectF myRectF = new MyRectF();
        myRectF.top  = 2.0f;
        myRectF.left  = 2.0f;
        myRectF.right = myRectF.left + 10.0f;
        myRectF.bottom = myRectF.top + 10.0f;
        setRegionMM(myRectF,false,mDegrees);
    }

    @Override
    public void showOperatePoint(Canvas canvas) {
        mShowRegion.showFocusRegion(canvas,true);
    }

    public void setmContent(String content){
        mContent = content;
    }

    public String getContentType(){
        return contentType;
    }

    @Override
    public void drawGragh(Canvas canvas) {
        // Math.abs keeps the size positive when the right edge lies left of the left edge. The int
        // cast truncates, so a width of 199.7 asks for 199 by 199. Both dimensions use the width,
        // so a square bitmap is requested whatever the region's height.
        float wh = Math.abs(mRegion.width());
        Bitmap bitmap = QRCodeHelper.createQRCodeBitmap(mContent, (int) wh, (int) wh);
        // With no bitmap, nothing is drawn in this pass.
        if(bitmap == null){
            return;
        }
        // The matrix moves the bitmap centre to the origin, rotates about it, then translates. At
        // 0 degrees, with a 200 pixel bitmap and region left 50 and top 30, offW and offH are 100
        // and the centre lands at 150,130, so the image covers 50..250 by 30..230. Angles other
        // than the four right angles get no final translation and stay centred on the origin.
        Matrix matrix = new Matrix();
        int offW = bitmap.getWidth() / 2;
        int offH = bitmap.getHeight() / 2;
        matrix.postTranslate(-offW,-offH);
        matrix.postRotate(mDegrees);

        if(mDegrees == 0){
            matrix.postTranslate(mRegion.left+offW,mRegion.top+offH);
        }else if(mDegrees == 90){
            matrix.postTranslate(mRegion.right+offW,mRegion.top+offH);
        }else if(mDegrees == 180){
            matrix.postTranslate(mRegion.right+offW,mRegion.bottom+offH);
        }else if(mDegrees == 270){
            matrix.postTranslate(mRegion.left+offW,mRegion.bottom+offH);
        }
        canvas.drawBitmap(bitmap,matrix,getCurPaint());
    }

    @Override
    public void drawPrintGragh(Canvas canvas) {
        float wh = Math.abs(mRegion.width());
        Bitmap bitmap = QRCodeHelper.createQRCodeBitmap(mContent, (int) wh, (int) wh);
        if(bitmap == null){
            return;
        }
        Matrix matrix = new Matrix();
        int offW = bitmap.getWidth() / 2;
        int offH = bitmap.getHeight() / 2;
        matrix.postTranslate(-offW,-offH);
        matrix.postRotate(mDegrees);

        // Same placement as drawGragh, then shifted by offsetright minus offsetleft in X and by
        // offsetdown minus offsetup in Y, from the shared print offsets.
        if(mDegrees == 0){
            matrix.postTranslate(mRegion.left + offW - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.top + offH - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
        }else if(mDegrees == 90){
            matrix.postTranslate(mRegion.right + offW - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.top + offH - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
        }else if(mDegrees == 180){
            matrix.postTranslate(mRegion.right + offW - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.bottom + offH - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
        }else if(mDegrees == 270){
            matrix.postTranslate(mRegion.left + offW - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright,
                    mRegion.bottom + offH - ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
        }

        canvas.drawBitmap(bitmap,matrix,getCurPaint());
    }

    @Override
    public BaseParaSetting CreateParamSetting() {
        QRCodeParamSetting qrCodeParamSetting = new QRCodeParamSetting();

        qrCodeParamSetting.textContent = mContent;
        qrCodeParamSetting.degree = mDegrees;
        qrCodeParamSetting.contentType = contentType;
        // Rounded to one decimal millimetre: a width of 12.34 gives Math.round(123.4) = 123, which
        // becomes 12.3. Size comes from the region's width only; its height is not read.
        qrCodeParamSetting.size = Math.round((mShowRegion.getShowRegionMM().right - mShowRegion.getShowRegionMM().left) * 10)/10.0f;
        qrCodeParamSetting.positionX = Math.round(mShowRegion.getShowRegionMM().left * 10) / 10.0f;
        qrCodeParamSetting.positontY = Math.round(mShowRegion.getShowRegionMM().top * 10) / 10.0f;
        return qrCodeParamSetting;
    }

    @Override
    public BaseControl Copy() {
        QRCodeControl qrCodeControl = new QRCodeControl(mContext);
        QRCodeParamSetting qrCodeParamSetting = (QRCodeParamSetting) CreateParamSetting();
        // The copy is placed 1 further in X and Y than the source, while CopySame keeps the source
        // position.
        qrCodeParamSetting.positontY = qrCodeParamSetting.positontY+1;
        qrCodeParamSetting.positionX = qrCodeParamSetting.positionX+1;
        qrCodeControl.paramSettingChange(qrCodeParamSetting);
        return qrCodeControl;
    }

    @Override
    public BaseControl CopySame() {
        QRCodeControl qrCodeControl = new QRCodeControl(mContext);
        qrCodeControl.paramSettingChange((QRCodeParamSetting) CreateParamSetting());
        return qrCodeControl;
    }

    @Override
    public void serializeLPTo(XmlSerializer serializer,String namespace,String ident) throws IllegalArgumentException, IllegalStateException, IOException {
        // The ident text goes before the element. XmlSerializer accepts attributes only directly
        // after startTag, so contentType and the position output come first and the content text
        // is written last.
        serializer.text(ident);
        serializer.startTag(namespace, "QRCode");
        serializer.attribute(namespace,"contentType",contentType);
        // 设置位置参数
        super.serializePositionLPTo(serializer,namespace);


        serializer.text(mContent);
        serializer.endTag(namespace, "QRCode");
    }

    @Override
    public void resetControlSize() {
        // drawGragh reads mRegion, not mShowRegion, so a refreshed show region reaches the drawing
        // only through this reload.
        mShowRegion.refreshData(mDegrees);
        mRegion = mShowRegion.getShowRegion().copyTo();
    }

    @Override
    public void resetControlPrint() {
        // Print counterpart of resetControlSize; it loads mRegion from the print data for
        // drawPrintGragh.
        mShowRegion.refreshPrintData(mDegrees);
        mRegion = mShowRegion.getShowRegion().copyTo();
    }

    public void paramSettingChange(QRCodeParamSetting qrCodeParamSetting){
        this.contentType = qrCodeParamSetting.contentType;
        this.mContent = qrCodeParamSetting.textContent;
        this.mDegrees = qrCodeParamSetting.degree;

        MyRectF myRectF = new MyRectF();
        myRectF.top  = qrCodeParamSetting.positontY;
        myRectF.left  = qrCodeParamSetting.positionX;
        // Sizes of 1 or less are raised to 1, so a size of 0.5, zero or a negative size still
        // gives a 1 by 1 region.
        if(qrCodeParamSetting.size>1){
            myRectF.bottom = qrCodeParamSetting.positontY+qrCodeParamSetting.size;
            myRectF.right = qrCodeParamSetting.positionX+qrCodeParamSetting.size;
        }else {
            myRectF.bottom = qrCodeParamSetting.positontY+1;
            myRectF.right = qrCodeParamSetting.positionX+1;
        }
        // mDegrees is assigned above, before this call, so the region is applied at the new angle.
        setRegionMM(myRectF,false,mDegrees);

    }
}
