package com.dalbetix.jiayinprint.UtilTools;

import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.view.MyRectF;

import java.util.ArrayList;

/**
 * Aligns the controls picked in align mode. One picked control is aligned to the label (0..width,
 * 0..height px); several are aligned to the box around all of them. Edges are taken as drawn, so
 * a rotated control, whose region runs right-to-left or bottom-to-top, lines up by its visible
 * edge.
 */
public class CpaintAlignOperate {
    public enum AlignState {
        MiddleAlignCenter,//左右居中
        LeftAlign,//左对齐
        RightAlign,//右对齐
        HorizontalAlign,//上下居中
        TopAlign,//顶部对齐
        BottomAlign//底部对齐
    }

    public void AlginOperate(AlignState alignState, ArrayList<BaseControl> baseControls, int width, int height) {
        if (baseControls == null || baseControls.size() == 0) {
            return;
        }
        float left = 0, top = 0, right = width, bottom = height;
        if (baseControls.size() > 1) {
            left = Float.MAX_VALUE;
            top = Float.MAX_VALUE;
            right = -Float.MAX_VALUE;
            bottom = -Float.MAX_VALUE;
            for (BaseControl baseControl : baseControls) {
                MyRectF rectF = baseControl.getMyRectF();
                left = Math.min(left, Math.min(rectF.left, rectF.right));
                right = Math.max(right, Math.max(rectF.left, rectF.right));
                top = Math.min(top, Math.min(rectF.top, rectF.bottom));
                bottom = Math.max(bottom, Math.max(rectF.top, rectF.bottom));
            }
        }
        for (BaseControl baseControl : baseControls) {
            MyRectF rectF = baseControl.getMyRectF();
            boolean flipX = rectF.left > rectF.right;
            boolean flipY = rectF.top > rectF.bottom;
            switch (alignState) {
                case MiddleAlignCenter:
                    baseControl.setRegionHorizontalCenter((left + right) / 2);
                    break;
                case LeftAlign:
                    if (flipX) baseControl.setRegionHorizontalRight(left);
                    else baseControl.setRegionHorizontalLeft(left);
                    break;
                case RightAlign:
                    if (flipX) baseControl.setRegionHorizontalLeft(right);
                    else baseControl.setRegionHorizontalRight(right);
                    break;
                case HorizontalAlign:
                    baseControl.setRegionVertialCenter((top + bottom) / 2);
                    break;
                case TopAlign:
                    if (flipY) baseControl.setRegionVertialBottom(top);
                    else baseControl.setRegionVertialTop(top);
                    break;
                case BottomAlign:
                    if (flipY) baseControl.setRegionVertialTop(bottom);
                    else baseControl.setRegionVertialBottom(bottom);
                    break;
            }
        }
    }
}
