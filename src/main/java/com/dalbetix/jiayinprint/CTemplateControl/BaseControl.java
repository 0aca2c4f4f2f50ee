/*
 * Base for template elements on a label canvas: it holds a shared paint, the element's working
 * rectangle mRegion and a CShowRegion that keeps the millimetre and shown forms of that rectangle.
 * Subclasses draw, copy, serialize and build parameter settings, while this class turns touch
 * points into an edit action and applies moves, resizes and alignments. A region must be set
 * through setRegionMM or setRegionMMPrint first, since most methods read mRegion and mShowRegion
 * without null checks. Each edit changes mRegion and then hands it back to mShowRegion with the
 * current rotation, so both stay in step.
 */
package com.dalbetix.jiayinprint.CTemplateControl;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.dalbetix.jiayinprint.UtilTools.CFontSizeManager;
import com.dalbetix.jiayinprint.UtilTools.CFontStyle;
import com.dalbetix.jiayinprint.UtilTools.CPaintOperate;
import com.dalbetix.jiayinprint.UtilTools.CShowRegion;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.UnitConverter;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.view.MyRectF;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public abstract class BaseControl {
	protected Paint mCurPaint = null;
	protected CShowRegion mShowRegion;
	protected Activity mContext;
	
	protected int mPaintColor = 0xff000000;//画笔颜色
	protected String mFontType = null;//字体类型
	protected float mTextSize;//字体大小
	protected int mDegrees = 0;//默认方向
	protected MyRectF mRegion;//矩形区域
	protected CFontStyle mFontStyle = new CFontStyle();

	protected float mKerning = 0;

	/**
	 * The text size is set to the CFontSizeManager default before the paint is built, because
	 * getCurPaint converts it from millimetres to pixels only once, when the paint is created.
	 */
	public BaseControl(Activity context)
	{
		this.mContext = context;
		mTextSize = CFontSizeManager.getDefaultTextSize();
		getCurPaint();
	}

	public void draw(Canvas canvas) {
		this.drawGragh(canvas);
	}
	
	public void drawPrint(Canvas canvas) {
		this.drawPrintGragh(canvas);
	}
	public abstract void showOperatePoint(Canvas canvas);
	protected abstract void drawGragh(Canvas canvas);
	protected abstract void drawPrintGragh(Canvas canvas);
	public abstract BaseParaSetting CreateParamSetting();
	public abstract BaseControl Copy();
	public abstract BaseControl CopySame();
	public abstract void serializeLPTo(XmlSerializer serializer, String ns, String strTab) throws IllegalArgumentException, IllegalStateException, IOException;
	public abstract void resetControlPrint();
	public abstract void resetControlSize();
	
	/**
	 * Builds the paint only on the first call: the current colour, anti-aliased fill, text size
	 * converted from mm to px and a typeface loaded from the bundled font asset. Later calls
	 * return the same instance, so later changes to mPaintColor or mTextSize are not applied here.
	 */
	protected Paint getCurPaint() {
		if(mCurPaint == null) {
			mCurPaint = new Paint();
			mCurPaint.setColor(mPaintColor);
			mCurPaint.setAntiAlias(true);
			mCurPaint.setStyle(Paint.Style.FILL);
			mCurPaint.setTextSize(UnitConverter.mm2px(mContext, mTextSize));
			Typeface mFace = Typeface.createFromAsset(mContext.getAssets(),"SourceHanSansCN-Bold.otf");
			mCurPaint.setTypeface(mFace);
		}
		
		return mCurPaint;
	}
	
	public void setFontStyle(CFontStyle fontStyle, boolean bBackup24)
	{
		// Only a style that differs from the stored one is applied. The paint then gets fixed
		// settings (no fake bold, skew 0.5, centred alignment, no underline) that are not read
		// from fontStyle.
		if(!mFontStyle.equals(fontStyle)) {
			mFontStyle = fontStyle;
			getCurPaint().setFakeBoldText(false);
			getCurPaint().setTextSkewX(0.5f);
			getCurPaint().setTextAlign(Paint.Align.CENTER);
			getCurPaint().setUnderlineText(false);
		}
	}
	
	public void setRegionMM(MyRectF regionMM, boolean bBackup24, int rotateDegree)
	{
		// CShowRegion is created on first use, so either region setter can be the first call that
		// gives the control a region.
		if( null == mShowRegion )
		{
			mShowRegion = new CShowRegion(mContext);
		}

		mShowRegion.setShowRegionMM(regionMM, rotateDegree);
		// mRegion is re-read after the update so that it refers to what CShowRegion now holds.
		mRegion = mShowRegion.getRegion();
	}

	public void setRegionMMPrint(MyRectF regionMM, boolean bBackup24, int rotateDegree)
	{
		if( null == mShowRegion )
		{
			mShowRegion = new CShowRegion(mContext);
		}

		mShowRegion.setShowRegionMMPrint(regionMM, rotateDegree);
		mRegion = mShowRegion.getRegion();
	}
	
	public void showAlignSelectRegion(Canvas canvas) {
		mShowRegion.showAlignSelectRegion(canvas);
	}
	
	/**
	 * With containSelf the only possible results are SELECT or NONE. Otherwise the point is tested
	 * against the edit handles and then the body, giving DELETE, MOVE, WIDTHENLAGE, ENLARGED or
	 * NONE.
	 */
	public CPaintOperate.PaintState getPaintState(float x, float y, boolean containSelf) { 
		CPaintOperate.PaintState paintState = CPaintOperate.PaintState.NONE;
		if(containSelf) {
			if(isContains(mRegion, x, y)) {
				paintState = CPaintOperate.PaintState.SELECT;
			}		
		} else {
			// These are three 70-unit square handles: the top-left corner, the bottom-right corner
			// shifted by one unit, and the middle of the right edge. With left=100 and top=100,
			// the first handle spans 65..135 on both axes.
			RectF rectF1 = new RectF(mRegion.left-35, mRegion.top-35, mRegion.left+35, mRegion.top+35);
			RectF rectF2 = new RectF(mRegion.right-35-1,mRegion.bottom-35-1, mRegion.right+35-1, mRegion.bottom+35-1);
			RectF rectF3 = new RectF(mRegion.right-35,mRegion.bottom-mRegion.height()/2-35, mRegion.right+35, mRegion.bottom - mRegion.height()/2+35);
			// This test runs first, so where handles overlap on a small region the top-left handle
			// wins. It means DELETE while ConstantClass.admin_count is above zero and MOVE
			// otherwise.
			if(rectF1.contains(x, y)) //左上角操作点
			{
				if(ConstantClass.admin_count>0)
					paintState = CPaintOperate.PaintState.DELETE;
				else
					paintState = CPaintOperate.PaintState.MOVE;
			}
			//文本和时间  横向拉伸
			else if ((BaseControl.this instanceof TextControl ||BaseControl.this instanceof TimeControl) && rectF3.contains(x, y))
			{
				paintState = CPaintOperate.PaintState.WIDTHENLAGE;
			}
			else if( !(BaseControl.this instanceof TextControl ||BaseControl.this instanceof TimeControl)&& rectF2.contains(x, y)) //放大
			{
				paintState = CPaintOperate.PaintState.ENLARGED;
			}
			else if(isContains(mRegion, x, y)) {
				paintState = CPaintOperate.PaintState.MOVE;
			}
			
		}
		
		 
		return paintState;
	}	
	/**
	 * The comparisons are strict and made in both orders, so a rectangle with swapped sides (left
	 * > right or top > bottom) still counts, while a point exactly on an edge never does.
	 */
	private boolean isContains(MyRectF rectF, float x, float y) {
		if(((rectF.left<x && rectF.right>x) || (rectF.left>x && rectF.right<x))
			&& ((rectF.top<y && rectF.bottom>y) || (rectF.top>y && rectF.bottom<y))) {
			return true; 
		} else {
			return false;
		}
	}
	
	/**
	 * All four sides shift by the same delta, so the size is kept.
	 */
	public void paintMove(float moveX, float moveY) {
		mRegion.setTop(mRegion.top + moveY, false);
		mRegion.setBottom(mRegion.bottom + moveY, false);
		mRegion.setLeft(mRegion.left + moveX, false);
		mRegion.setRight(mRegion.right + moveX, false);
		mShowRegion.setRegion(mRegion, mDegrees);
	}
	
	public void paintEnlage(float enlageX, float enlageY) {
		// QR codes stay square: after the bottom-right corner is extended, the shorter side is set
		// to the longer side's length and keeps its own sign. Width 50 and height -30 give height
		// -50.
		if(BaseControl.this instanceof QRCodeControl) {
			mRegion.setRight(mRegion.right + enlageX, false);
			mRegion.setBottom(mRegion.bottom + enlageY, false);
			float width = mRegion.width();
			float height = mRegion.height();
			if(Math.abs(width) > Math.abs(height)) {
				if(height>0) {
					mRegion.setHeight(Math.abs(width));
				} else {
					mRegion.setHeight(-Math.abs(width));
				}
				
			} else if(Math.abs(width) < Math.abs(height)) {
				if(width>0) {
					mRegion.setWidth(Math.abs(height));
				} else {
					mRegion.setWidth(-Math.abs(height));
				}
			}	
			mShowRegion.setRegion(mRegion, mDegrees);			
		} else if(BaseControl.this instanceof BarCodeControl) {
			// Barcodes keep room for their text line. The side across the bars must be at least
			// the font height plus 20; this is measured on the width at 90 or 270 degrees and on
			// the height otherwise.
			Paint.FontMetrics fontMetrics = this.getCurPaint().getFontMetrics();
			float fontHeight = fontMetrics.bottom - fontMetrics.top;
			mRegion.setRight(mRegion.right + enlageX, true);
			mRegion.setBottom(mRegion.bottom + enlageY, true);	
			float width = mRegion.width();
			float height = mRegion.height();
			if(mDegrees == 90 || mDegrees == 270) {//横向放大
				if(Math.abs(width) < fontHeight+20) {
					if(width>0) {
						mRegion.setWidth(fontHeight+20);
					} else {
						mRegion.setWidth(-fontHeight-20);
					}				
				}
			} else {
				if(Math.abs(height) < fontHeight+20) {
					if(height>0) {
						mRegion.setHeight(fontHeight+20);
					} else {
						mRegion.setHeight(-fontHeight-20);
					}				
				}
			}
			mShowRegion.setRegion(mRegion, mDegrees);
			
		} else {
			mRegion.setRight(mRegion.right + enlageX, true);
			mRegion.setBottom(mRegion.bottom + enlageY, true);			
			mShowRegion.setRegion(mRegion, mDegrees);
		}	
	}

	/**
	 * Only the right edge moves. The cast means this must be called on a TextControl, which then
	 * recomputes its size from the new width.
	 */
	public void paintEnlageWidht(float enlageX) {
		mRegion.setRight(mRegion.right + enlageX, true);
		mShowRegion.setRegion(mRegion, mDegrees);		
		((TextControl)this).enlageResetControlSize();
	}

	/**
	 * Keeps the current width and centres it on x: left=10, right=30 and x=50 give left=40 and
	 * right=60.
	 */
	public void setRegionHorizontalCenter(float x) {
		float horizontalDistance = mRegion.right - mRegion.left;
		mRegion.setLeft(x - horizontalDistance/2, false);
		mRegion.setRight(x + horizontalDistance/2, false);
		mShowRegion.setRegion(mRegion, mDegrees);
	}
	public void setRegionVertialCenter(float y) {
		float verticalDistance = mRegion.bottom - mRegion.top;
		mRegion.setTop(y - verticalDistance/2, false);
		mRegion.setBottom(y + verticalDistance/2, false);
		mShowRegion.setRegion(mRegion, mDegrees);
	}
	public void setRegionHorizontalLeft(float x) {
		float horizontalDistance = mRegion.right - mRegion.left;
		mRegion.setLeft(x, false);
		mRegion.setRight(x + horizontalDistance, false);
		mShowRegion.setRegion(mRegion, mDegrees);
	}
	public void setRegionVertialTop(float y) {
		float verticalDistance = mRegion.bottom - mRegion.top;
		mRegion.setTop(y, false);
		mRegion.setBottom(y + verticalDistance, false);
		mShowRegion.setRegion(mRegion,mDegrees);
	}
	/**
	 * Both the left/top and right/bottom aligners keep the size. This one and the bottom aligner
	 * pin the far edge to the given coordinate.
	 */
	public void setRegionHorizontalRight(float x) {
		float horizontalDistance = mRegion.right - mRegion.left;
		mRegion.setLeft(x - horizontalDistance, false);
		mRegion.setRight(x, false);
		mShowRegion.setRegion(mRegion, mDegrees);
	}
	public void setRegionVertialBottom(float y) {
		float verticalDistance = mRegion.bottom - mRegion.top;
		mRegion.setTop(y - verticalDistance, false);
		mRegion.setBottom(y, false);
		mShowRegion.setRegion(mRegion, mDegrees);
	}
	public MyRectF getMyRectF() {
		return mRegion;
	}
	
	/**
	 * Writes the region attributes through CShowRegion, then the text size and rotation.
	 * Subclasses call this inside their own tag.
	 */
	protected void serializePositionLPTo(XmlSerializer serializer, String ns) throws IllegalArgumentException, IllegalStateException, IOException {
		mShowRegion.serializeLPTo(serializer, ns);
    	serializer.attribute(ns, "mTextSize", String.valueOf(mTextSize));
    	serializer.attribute(ns, "mDegrees", String.valueOf(mDegrees));
	}

}
