package com.dalbetix.jiayinprint.UtilTools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class DrawTextUtil {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private DrawTextUtil() {}

    /**
     * 把文字绘制到path上
     *
     * @param canvas
     * @param paint
     * @param textString
     * @param pathString0X，path起点的X坐标
     * @param pathString0Y，path起点的Y坐标
     * @param pathString1X，path终点的X坐标
     * @param pathString1Y，path终点的Y坐标
     */
    public static void drawText(Canvas canvas, Paint paint, String textString,
                                float pathString0X, float pathString0Y, float pathString1X, float pathString1Y) {
        // Text runs along a straight line from the start point to the end point, with its baseline
        // on the line and zero offsets. Any exception is swallowed, so the caller is not told if
        // drawing fails.
        try {
            Path mPath = new Path();
            mPath.moveTo(pathString0X, pathString0Y);
            mPath.lineTo(pathString1X, pathString1Y);
            canvas.drawTextOnPath(textString, mPath, 0, 0, paint);
        } catch (Exception e) {
        }
    }

    /**
     * 在指定坐标绘制文字
     *
     * @param canvas
     * @param paint
     * @param textString
     * @param X，文字的X坐标
     * @param Y，文字的Y坐标
     */
    public static void drawTextF(Canvas canvas, Paint paint, String textString,
                                 float X, float Y) {
        // Y is the text baseline. Exceptions are swallowed here as in drawText.
        try {
            canvas.drawText(textString, X, Y, paint);
        } catch (Exception e) {
        }
    }
}
