/*
 * Template element that shows a bitmap scaled to fill its rectangle and rotated by 0, 90, 180 or
 * 270 degrees. The screen and print drawing methods use the same scale-then-place steps; the print
 * one also shifts the image by the printer offsets in ConstantClass.offsetParam. Size and position
 * pass in millimetres through PictureParamSetting: CreateParamSetting reads them from the
 * CShowRegion and paramSettingChange writes them back, and both copy methods are built this way.
 * Serialization writes a Picture tag that holds the shared position attributes and a path returned
 * by PictureConvertBitmap.
 */
package com.dalbetix.jiayinprint.CTemplateControl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.PictureConvertBitmap;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.PictureParamSetting;
import com.dalbetix.jiayinprint.view.MyRectF;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class PictureControl extends BaseControl {
	
	/**
	 * Source image. While it is null, neither drawing method paints anything.
	 */
	Bitmap mBitmap;
	
	public PictureControl(Activity context) {
		super(context);
		// The default rectangle is 12 mm square at (2, 2) mm. The bottom is derived from left,
		// which has the same value as top here.
		MyRectF rectF = new MyRectF();
		rectF.top = 2;
		rectF.left = 2;
		rectF.right = rectF.left + 12;
		rectF.bottom = rectF.left + 12;
		this.setRegionMM(rectF, false, mDegrees);
	}

	@Override
	public void showOperatePoint(Canvas canvas) {
		mShowRegion.showFocusRegion(canvas, true);
	}

	@Override
	public void drawGragh(Canvas canvas) {
		if(mBitmap!=null) {
			// The source is first stretched to the region size into a new bitmap, so each axis
			// scales on its own and the aspect ratio is not kept.
			Matrix matrix = new Matrix();
			matrix.postScale(mRegion.width()/mBitmap.getWidth(), mRegion.height()/mBitmap.getHeight());
			Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
			
			Matrix matrix2 = new Matrix();
			int halfWidth = bitmap.getWidth()/2;
			int halfHeight = bitmap.getHeight()/2;
			// Moving the image centre to the origin first makes postRotate turn the image about
			// its own centre. The last translation then places that centre for the chosen angle.
			matrix2.postTranslate(-halfWidth, -halfHeight);
			matrix2.postRotate(mDegrees);
			if(mDegrees == 0) {
				// At 0 degrees the centre lands half a size in from the region's top-left corner,
				// so the image covers the region exactly.
				matrix2.postTranslate(mRegion.left + halfWidth, mRegion.top + halfHeight);
			} else if(mDegrees == 90) {
				float centerX = (mRegion.left + mRegion.right)/2;
				float centerY = (mRegion.top + mRegion.bottom)/2;
				matrix2.postTranslate(centerX - (mRegion.bottom - mRegion.top)/2 + halfWidth, centerY - (mRegion.left - mRegion.right)/2 + halfHeight);
			} else if(mDegrees == 180) {
				matrix2.postTranslate(mRegion.right + halfWidth, mRegion.bottom + halfHeight);
			} else if(mDegrees == 270) {
				float centerX = (mRegion.left + mRegion.right)/2;
				float centerY = (mRegion.top + mRegion.bottom)/2;
				matrix2.postTranslate(centerX - (mRegion.top - mRegion.bottom)/2 + halfWidth, centerY - (mRegion.right - mRegion.left)/2 + halfHeight);
			}
			canvas.drawBitmap(bitmap, matrix2, getCurPaint());
		}
	}

	@Override
	public void drawPrintGragh(Canvas canvas) {
		if(mBitmap!=null) {
			Matrix matrix = new Matrix();
			matrix.postScale(mRegion.width()/mBitmap.getWidth(), mRegion.height()/mBitmap.getHeight());
			Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
			
			Matrix matrix2 = new Matrix();
			int halfWidth = bitmap.getWidth()/2;
			int halfHeight = bitmap.getHeight()/2;
			matrix2.postTranslate(-halfWidth, -halfHeight);
			matrix2.postRotate(mDegrees);
			
			if(mDegrees == 0) {
				// The placement is the same as on screen, shifted by the printer offsets:
				// offsetleft and offsetup move the image left and up, while offsetright and
				// offsetdown move it right and down. offsetleft=2 with offsetright=0 moves it 2
				// units left.
				matrix2.postTranslate(mRegion.left + halfWidth - ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright, 
						mRegion.top + halfHeight- ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
			} else if(mDegrees == 90) {
				float centerX = (mRegion.left + mRegion.right)/2;
				float centerY = (mRegion.top + mRegion.bottom)/2;
				matrix2.postTranslate(centerX - (mRegion.bottom - mRegion.top)/2 + halfWidth- ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright, 
						centerY - (mRegion.left - mRegion.right)/2 + halfHeight- ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
			} else if(mDegrees == 180) {
				matrix2.postTranslate(mRegion.right + halfWidth- ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright, 
						mRegion.bottom + halfHeight- ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
			} else if(mDegrees == 270) {
				float centerX = (mRegion.left + mRegion.right)/2;
				float centerY = (mRegion.top + mRegion.bottom)/2;
				matrix2.postTranslate(centerX - (mRegion.top - mRegion.bottom)/2 + halfWidth- ConstantClass.offsetParam.offsetleft + ConstantClass.offsetParam.offsetright, 
						centerY - (mRegion.right - mRegion.left)/2 + halfHeight- ConstantClass.offsetParam.offsetup + ConstantClass.offsetParam.offsetdown);
			}
			canvas.drawBitmap(bitmap, matrix2, getCurPaint());
		}
	}

	@Override
	public BaseParaSetting CreateParamSetting() {
		PictureParamSetting pictureParamSetting = new PictureParamSetting();
		pictureParamSetting.degree = mDegrees;
		// Values are rounded to one decimal millimetre: 12.345 becomes round(123.45)=123, then
		// 12.3.
		pictureParamSetting.width = Math.round((mShowRegion.getShowRegionMM().right - mShowRegion.getShowRegionMM().left)*10)/10f; 
		pictureParamSetting.height = Math.round((mShowRegion.getShowRegionMM().bottom - mShowRegion.getShowRegionMM().top)*10)/10f;
		pictureParamSetting.positionX = Math.round((mShowRegion.getShowRegionMM().left)*10)/10f;
		pictureParamSetting.positontY = Math.round((mShowRegion.getShowRegionMM().top)*10)/10f;
		
		return pictureParamSetting;
	}

	@Override
	public BaseControl Copy() {
		PictureControl pictureControl = new PictureControl(mContext);
		PictureParamSetting pictureParamSetting = (PictureParamSetting) CreateParamSetting();
		// The copy is shifted by 1 mm on both axes so it does not sit exactly over the source;
		// CopySame skips this shift. Both copy methods give the new control the same Bitmap
		// reference rather than a new bitmap.
		pictureParamSetting.positontY += 1;
		pictureParamSetting.positionX += 1;
		pictureControl.paramSettingChange(pictureParamSetting);
		pictureControl.setmBitmap(mBitmap);
		return pictureControl;
	}
	@Override
	public BaseControl CopySame() {
		PictureControl pictureControl = new PictureControl(mContext);
		PictureParamSetting pictureParamSetting = (PictureParamSetting) CreateParamSetting();
		pictureControl.paramSettingChange(pictureParamSetting);
		pictureControl.setmBitmap(mBitmap);
		return pictureControl;
	}
	public void paramSettingChange(PictureParamSetting pictureParamSetting) {
		MyRectF rectF = new MyRectF();
		rectF.top = pictureParamSetting.positontY;
		rectF.left = pictureParamSetting.positionX;
		mDegrees = pictureParamSetting.degree;
		// Sizes of 1 mm or less are raised to 1 mm: width 0.5 at x=4 gives right=5.
		if(pictureParamSetting.height>1) {
			rectF.bottom = pictureParamSetting.positontY+pictureParamSetting.height;
		} else {
			rectF.bottom = pictureParamSetting.positontY+1;
		}	
		if(pictureParamSetting.width>1) {
			rectF.right = pictureParamSetting.positionX+pictureParamSetting.width;
		} else {
			rectF.right = pictureParamSetting.positionX+1;
		}
		setRegionMM(rectF, false, mDegrees);
	}

	@Override
	public void serializeLPTo(XmlSerializer serializer, String ns, String strTab) throws IllegalArgumentException, IllegalStateException, IOException {
		// strTab is written as text before the tag, which gives the element its indentation in the
		// XML output.
		serializer.text(strTab);
		serializer.startTag(ns, "Picture");
		super.serializePositionLPTo(serializer, ns);
		serializer.attribute(ns, "picturePath", PictureConvertBitmap.BitmapConvertPicture(mBitmap, "print"));
		serializer.endTag(ns, "Picture");
	}

	public void setmBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}

	@Override
	public void resetControlSize() {
		// Recomputes the shown region for the current angle and replaces mRegion with the result
		// of copyTo. resetControlPrint does the same from the print data.
		mShowRegion.refreshData(mDegrees);
		mRegion = mShowRegion.getShowRegion().copyTo();
	}
	
	@Override
	public void resetControlPrint() {
		mShowRegion.refreshPrintData(mDegrees);
		mRegion = mShowRegion.getShowRegion().copyTo();
	}
}
