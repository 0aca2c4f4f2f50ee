/*
 * Keeps its own list of items and the index of the selected one. Drawing places each item one
 * itemSpace apart around the vertical middle, shifted by mMoveLen. Touch moves change mMoveLen and
 * shift the index by whole items. Lifting the finger zeroes the offset and reports the selected
 * string. setData resets both the index and the offset.
 */
package com.dalbetix.jiayinprint.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker (bottom_font_dialog's font_pickerview): the items scroll under a finger drag,
 * the one nearest the middle is selected when the finger lifts, and items shrink and fade with
 * their distance from the middle.
 */
public class PickerView extends View {

    /**
     * Called on finger lift or cancel with the selected item, and only when there is at least one
     * item.
     */
    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> mDataList = new ArrayList<>();
    /**
     * Index into mDataList of the item drawn at the middle. It is 0 after setData, and the touch
     * loops keep it between 0 and size - 1.
     */
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxTextSize;
    private float mMinTextSize;
    /** Drag distance from the selected item's resting place, in px. */
    private float mMoveLen;
    /**
     * Y of the previous touch event, updated on every move, so each move adds only the distance
     * since the last event.
     */
    private float mLastDownY;
    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled to px; at density 2 the middle item is 40 px and the
        // farthest items are 24 px.
        mMaxTextSize = 20 * density;
        mMinTextSize = 12 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.BLACK);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Replaces the items and selects the first one.
     */
    public void setData(List<String> datas) {
        // Passing null just empties the list; drawing then stops early and getSelectString returns
        // "".
        mDataList.clear();
        if (datas != null) {
            mDataList.addAll(datas);
        }
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * The selected item, or "" while there are none.
     */
    public String getSelectString() {
        if (mDataList.isEmpty()) {
            return "";
        }
        return mDataList.get(mCurrentSelected);
    }

    private float itemSpace() {
        // Distance between item centres; with an mMaxTextSize of 40 px it is 80 px.
        return mMaxTextSize * 2.0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for room for five items, which is 400 px at density 2; resolveSize keeps to an
        // exact or at-most height set by the parent.
        int height = resolveSize((int) (itemSpace() * 5), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2.0f;
        // Counts the items that may show on each side, plus one. A 400 px height with 80 px
        // spacing gives 400 / 80 / 2 = 2.5, cut to 2, plus 1 = 3. So i runs from -3 to 3, and an
        // item that is only partly scrolled in is drawn too.
        int visible = (int) (getHeight() / itemSpace() / 2) + 1;
        for (int i = -visible; i <= visible; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = centerY + i * itemSpace() + mMoveLen;
            // Falls from 1 at the middle to 0 at the top or bottom edge and is clamped so items
            // past the edge never get a negative size. An item 100 px from the middle of a 400 px
            // view gets 1 - 100 / 200 = 0.5.
            float scale = Math.max(0, 1 - Math.abs(y - centerY) / (getHeight() / 2.0f));
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            // Alpha runs from 80 at the edges to 255 at the middle; a scale of 0.5 gives 167.
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // top is negative and bottom is positive, so subtracting their half sum puts the
            // glyphs' vertical middle on y instead of their baseline.
            canvas.drawText(mDataList.get(index), getWidth() / 2.0f, y - (fm.top + fm.bottom) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // Whole item steps move the selection, so mMoveLen stays within half an item.
                while (mMoveLen > itemSpace() / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= itemSpace();
                }
                // These loops stop at index 0 and at size - 1. At either end mMoveLen can grow
                // past half an item, so the list follows the finger past its end until the finger
                // lifts.
                while (mMoveLen < -itemSpace() / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += itemSpace();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The loops have already moved the selection, so lifting only snaps the offset
                // back to zero; no fling carries the motion on.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    mSelectListener.onSelect(getSelectString());
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what makes the later move and up events
        // arrive at this view.
        return true;
    }
}
