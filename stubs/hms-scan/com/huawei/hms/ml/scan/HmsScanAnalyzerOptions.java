/*
 * Stand-in for Huawei Scan Kit's com.huawei.hms.ml.scan.HmsScanAnalyzerOptions (not served by any registry):
 * the scan options built with its Creator (code types, error check) and handed to ScanUtil.startScan.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    public final int mode;
    public final boolean errorCheck;

    private HmsScanAnalyzerOptions(int mode, boolean errorCheck) {
        this.mode = mode;
        this.errorCheck = errorCheck;
    }

    public static class Creator {
        private int mode;
        private boolean errorCheck;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            mode = type;
            for (int t : moreTypes) {
                mode |= t;
            }
            return this;
        }

        public Creator setErrorCheck(boolean errorCheck) {
            this.errorCheck = errorCheck;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode, errorCheck);
        }
    }
}
