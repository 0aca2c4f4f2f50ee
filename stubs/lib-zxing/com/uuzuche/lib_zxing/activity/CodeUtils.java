/*
 * Stand-in for lib_zxing's com.uuzuche.lib_zxing.activity.CodeUtils (not served by any registry): only the
 * callback the capture screens hand to CaptureFragment.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
