/*
 * A RectF that also keeps a minimum width and height (both 1 by default) and four edge limits. The
 * setters that take less == true clamp one side against the opposite side using the minimum size.
 * offset and extendOffset keep the rectangle inside the edge limits: offset does it by shortening
 * the move, and extendOffset turns a horizontal overflow into a stretch. copyTo copies the
 * coordinates and all constraints, while setRegionOnly and equalByData deal only with coordinates.
 * CREATOR rebuilds an instance through RectF.readFromParcel, which restores only the four
 * coordinates, so minimum sizes and edges come back at their defaults.
 */
package com.dalbetix.jiayinprint.view;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class MyRectF extends RectF {
	public static final String TAG = "MyRectF";

	private float minHeight = 1;
	private float minWidth = 1;

	// 边缘点
	private int mEdgeBottom = 0;
	/**
	 * The edge limits start at 0. A zero left or top edge still stops offsets below 0, but a right
	 * or bottom edge is only enforced when it is greater than 0.
	 */
	private int mEdgeLeft = 0;
	private int mEdgeRight = 0;
	private int mEdgeTop = 0;

	public MyRectF() {
		super();
	}

	public MyRectF(float l, float t, float r, float b) {
		super(l, t, r, b);
	}

	public MyRectF(Rect r) {
		super(r);
	}

	public MyRectF(RectF r) {
		super(r);
	}

	public float getMinWidth() {
		return minWidth;
	}

	/**
	 * A width of zero or less is ignored and the previous minimum stays. The log still shows the
	 * requested value, even when it was rejected.
	 */
	public void setMinWidth(float width) {
		if (width > 0) {
			minWidth = width;
		}
		Log.i(TAG, "setMinWidth : minWidth = " + width);
	}

	public float getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(float height) {
		if (height > 0) {
			minHeight = height;
		}
		Log.i(TAG, "setMinHeight : minHeight = " + height);
	}

	/**
	 * With less == true, a negative value snaps to 0 and left stays at least minWidth to the left
	 * of right. For example, with right = 100 and minWidth = 10, a request of 95 gives 90.
	 */
	public void setLeft(float left, boolean less) {
		if (!less) {
			super.left = left;
		} else {
			if (left < 0) {
				super.left = 0;
			} else if (left < super.right - minWidth) {
				super.left = left;
			} else {
				super.left = super.right - minWidth;
			}
		}
	}

	/**
	 * Same rule as setLeft on the vertical axis: top is clamped to 0 and kept at least minHeight
	 * above bottom.
	 */
	public void setTop(float top, boolean less) {
		if (!less) {
			super.top = top;
		} else {
			if (top < 0) {
				super.top = 0;
			} else if (top < super.bottom - minHeight) {
				super.top = top;
			} else {
				super.top = super.bottom - minHeight;
			}
		}
	}

	/**
	 * With less == true, the width right - left may be negative, which flips the rectangle, but
	 * its size is never below minWidth. For example, with left = 50 and minWidth = 10: a request
	 * of 55 gives 60, 45 gives 40, and 30 stays 30.
	 */
	public void setRight(float right, boolean less) {
		if (!less) {
			super.right = right;
		} else {
			if ((right - super.left) >= 0 && (right - super.left) >= minWidth) {
				super.right = right;// 大于0且大于最小宽度
			} else if ((right - super.left) >= 0 && (right - super.left) < minWidth) {
				super.right = super.left + minWidth;// 大于0但小于最下宽度，改大
			} else if ((right - super.left) < 0 && (-(right - super.left)) >= minWidth) {
				super.right = right;// 小于0且绝对值大于最小宽度
			} else if ((right - super.left) < 0 && (-(right - super.left)) < minWidth) {
				super.right = super.left - minWidth;// 小于0且绝对值小于最小宽度
			}
		}
	}

	/**
	 * Same four-case rule as setRight, applied to bottom against top with minHeight.
	 */
	public void setBottom(float bottom, boolean less) {
		if (!less) {
			super.bottom = bottom;
		} else {
			if ((bottom - super.top) >= 0 && (bottom - super.top) >= minHeight) {
				super.bottom = bottom;
			} else if ((bottom - super.top) >= 0 && (bottom - super.top) < minHeight) {
				super.bottom = super.top + minHeight;
			} else if ((bottom - super.top) < 0 && (-(bottom - super.top)) >= minHeight) {
				super.bottom = bottom;
			} else if ((bottom - super.top) < 0 && (-(bottom - super.top)) < minHeight) {
				super.bottom = super.top - minHeight;
			}
		}
	}

	/**
	 * A width whose size is not above minWidth is widened to minWidth and keeps its sign, and a
	 * width of exactly 0 takes the negative branch. For example, with minWidth = 10: 4 gives right
	 * = left + 10, while 0 gives right = left - 10.
	 */
	public void setWidth(float width) {
		if (Math.abs(width) > minWidth) {
			super.right = super.left + width;
		} else {
			if (width > 0) {
				super.right = super.left + minWidth;
			} else {
				super.right = super.left - minWidth;
			}
		}
	}

	/**
	 * Same rule as setWidth, applied to bottom and top with minHeight.
	 */
	public void setHeight(float height) {
		if (Math.abs(height) > minHeight) {
			super.bottom = super.top + height;
		} else {
			if (height > 0) {
				super.bottom = super.top + minHeight;
			} else {
				super.bottom = super.top - minHeight;
			}
		}
	}

	/**
	 * 检查边界约束
	 * 
	 * @param dx
	 * @param dy
	 */
	@Override
	public void offset(float dx, float dy) {
		offsetX(dx);
		offsetY(dy);
	}

	/**
	 * The dx is shortened so the rectangle stops at the edge, and its size never changes. The left
	 * edge is checked first, so only one bound applies per call. For example, with left = 5,
	 * mEdgeLeft = 0 and dx = -8, dx becomes -5 and left lands on 0.
	 */
	private void offsetX(float dx) {
		if (super.left + dx < mEdgeLeft) {
			dx = mEdgeLeft - super.left;
		} else {
			if (mEdgeRight > 0 && (super.right + dx > mEdgeRight)) {
				dx = mEdgeRight - super.right;
			}
		}
		super.offset(dx, 0);
	}

	private void offsetY(float dy) {
		if (super.top + dy < mEdgeTop) {
			dy = mEdgeTop - super.top;
		} else {
			if (mEdgeBottom > 0 && (super.bottom + dy > mEdgeBottom)) {
				dy = mEdgeBottom - super.bottom;
			}
		}
		super.offset(0, dy);
	}
	
	/**
	 * 纵向平移，横向越界时改为拉伸
	 * @param dx
	 * @param dy
	 * @return 横向未越界时为true
	 */
	public boolean extendOffset(float dx, float dy) {
		// The vertical move is clamped like offset; only the horizontal overflow is turned into
		// stretching.
		offsetY(dy);
		return extendOffsetX(dx);
	}

	/**
	 * When the left edge would be crossed, left is pinned and right still moves by dx through
	 * setRight, so the rectangle narrows but stays at least minWidth wide. For example, with left
	 * = 5, right = 50 and dx = -8, the result is left 0 and right 42, and false is returned. A
	 * move inside the bounds shifts both sides and returns true.
	 */
	private boolean extendOffsetX(float dx) {
		if (super.left + dx < mEdgeLeft) {
			super.left = mEdgeLeft;
			this.setRight(super.right + dx, true);
			return false;
		} else {
			if (mEdgeRight > 0 && (super.right + dx > mEdgeRight)) {
				super.right = mEdgeRight;
				this.setLeft(super.left + dx, true);
				return false;
			}
		}
		super.offset(dx, 0);
		return true;
	}

	/**
	 * Only the four coordinates are taken; this object's minimum sizes and edges stay as they
	 * were.
	 */
	public void setRegionOnly(MyRectF rect) {
		super.left = rect.left;
		super.right = rect.right;
		super.top = rect.top;
		super.bottom = rect.bottom;
	}

	public MyRectF copyTo() {
		MyRectF myRectF = new MyRectF(super.left, super.top, super.right, super.bottom);
		myRectF.minWidth = this.minWidth;
		myRectF.minHeight = this.minHeight;

		myRectF.mEdgeLeft = this.mEdgeLeft;
		myRectF.mEdgeTop = this.mEdgeTop;
		myRectF.mEdgeRight = this.mEdgeRight;
		myRectF.mEdgeBottom = this.mEdgeBottom;

		return myRectF;
	}
	
	/**
	 * obj must be a MyRectF, or the cast throws a ClassCastException. The result is always true.
	 */
	public boolean copyTo(Object obj) {
		MyRectF target = (MyRectF)obj;
		target.left = super.left;
		target.top = super.top;
		target.right = super.right;
		target.bottom = super.bottom;
		target.minWidth = this.minWidth;
		target.minHeight = this.minHeight;

		target.mEdgeLeft = this.mEdgeLeft;
		target.mEdgeTop = this.mEdgeTop;
		target.mEdgeRight = this.mEdgeRight;
		target.mEdgeBottom = this.mEdgeBottom;

		return true;
	}

	/**
	 * Exact float comparison of the coordinates only; the constraints are not compared.
	 */
	public boolean equalByData(MyRectF obj) {
		return super.left == obj.left && super.right == obj.right
				&& super.top == obj.top && super.bottom == obj.bottom;
	}
	
	/**
	 * 序列化相关属性数据
	 * @param serializer 序列化器
	 * @param namespace 命名空间名
	 */
	public void serializeLPTo(XmlSerializer serializer, String namespace)
			throws IllegalArgumentException, IllegalStateException, IOException {

		// Size is written as differences of the sides. For example, left 10 and right 40 give
		// width "30.0"; a flipped rectangle gives a negative value.
		serializer.attribute(namespace, "postionX", String.valueOf(this.left));
		serializer.attribute(namespace, "postionY", String.valueOf(this.top));
		serializer.attribute(namespace, "width", String.valueOf(this.right - this.left));
		serializer.attribute(namespace, "height", String.valueOf(this.bottom - this.top));
	}

	/**
	 * A Parcel carries only the four coordinates, so the rebuilt rectangle keeps the default
	 * minimum sizes and edge limits.
	 */
	public static final Parcelable.Creator<MyRectF> CREATOR = new Parcelable.Creator<MyRectF>() {
		public MyRectF createFromParcel(Parcel in) {
			MyRectF r = new MyRectF();
			r.readFromParcel(in);
			return r;
		}

		public MyRectF[] newArray(int size) {
			return new MyRectF[size];
		}
	};
}
