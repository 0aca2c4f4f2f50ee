package com.dalbetix.jiayinprint.UtilTools;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dalbetix.jiayinprint.view.MyRectF;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Millimetres to screen pixels and back, through the screen density and the editor zoom
 * (CZoomRate.viewZoomRate). px2mm divides by the same factor mm2px multiplies by.
 */
public class UnitConverter {
    /** Two decimals with a '.' separator whatever the locale, so Float.valueOf can read it back. */
    public static DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    /** Screen pixels per millimetre at the current zoom. */
    private static float pxPerMM(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density * DisplayMetrics.DENSITY_DEFAULT / 25.4f * CZoomRate.viewZoomRate;
    }

    public static float mm2px(Context context, float mm) {
        return mm * pxPerMM(context);
    }

    public static float px2mm(Context context, float px) {
        return px / pxPerMM(context);
    }

    public static MyRectF mm2px(Context context, MyRectF rectMM) {
        float rate = pxPerMM(context);
        return new MyRectF(rectMM.left * rate, rectMM.top * rate, rectMM.right * rate, rectMM.bottom * rate);
    }

    public static MyRectF px2mm(Context context, MyRectF rectPx) {
        float rate = pxPerMM(context);
        return new MyRectF(rectPx.left / rate, rectPx.top / rate, rectPx.right / rate, rectPx.bottom / rate);
    }
}
