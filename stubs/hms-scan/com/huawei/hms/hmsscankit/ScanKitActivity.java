/*
 * Stand-in for Huawei Scan Kit's camera scanner screen (com.huawei.hms.hmsscankit.ScanKitActivity): this machine
 * has no camera, so the scanned value is the one the run supplies (set nextValue). It answers RESULT_OK with
 * "SCAN_RESULT" (HmsScan) and "SCAN_RESULT_CODE" 0, or RESULT_CANCELED when no value is supplied (the user backing
 * out of the scanner).
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {

    /** The value the next scan reads; null means the scan is cancelled. */
    public static volatile String nextValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String value = nextValue;
        if (value == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("SCAN_RESULT", new HmsScan(value));
            data.putExtra("SCAN_RESULT_CODE", 0);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
