/*
 * Stand-in for Huawei Scan Kit's com.huawei.hms.hmsscankit.ScanUtil (not served by any registry): startScan opens
 * the scanner screen (here the stand-in ScanKitActivity) for the caller's request code; the answer comes back to
 * the activity's onActivityResult with extras "SCAN_RESULT" (HmsScan) and "SCAN_RESULT_CODE".
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static final int SUCCESS = 0;

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(activity, ScanKitActivity.class);
        if (options != null) {
            intent.putExtra("ScanFormatValue", options.mode);
            intent.putExtra("ScanErrorCheck", options.errorCheck);
        }
        activity.startActivityForResult(intent, requestCode);
        return SUCCESS;
    }
}
