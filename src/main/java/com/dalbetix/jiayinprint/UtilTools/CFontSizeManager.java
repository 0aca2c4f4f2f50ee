/*
 * Supplies fixed default sizes for text and barcodes through two static getters.
 */
package com.dalbetix.jiayinprint.UtilTools;

/************************************************************
 *描述：字体大小管理类
 ***********************************************************/
public class CFontSizeManager {
    private static float mDefaultTextSize = 0;//默认的字体大小
    private static float mDefaultBarcodeSize = 0;//默认条形码的大小

    static{
        // Set once at class load, overriding the zero initializers, so the getters return 3.0f and
        // 1.6f.
        mDefaultTextSize = 3.0f;
        mDefaultBarcodeSize = 1.6f;
    }

    public static float getDefaultTextSize(){
        return mDefaultTextSize;
    }

    public static float getmDefaultBarcodeSize(){
        return mDefaultBarcodeSize;
    }
}
