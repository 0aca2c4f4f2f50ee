package com.clj.fastble.scan;

/**
 * Stands in for FastBle's com.clj.fastble.scan.BleScanRuleConfig (library not served by any
 * registry): how BleManager.scan runs. Only the parts the app sets exist.
 */
public class BleScanRuleConfig {
    /** Scan length when no rule sets one. */
    public static final long DEFAULT_SCAN_TIME = 10000;

    private boolean autoConnect = false;
    private long scanTimeOut = DEFAULT_SCAN_TIME;

    public boolean isAutoConnect() {
        return autoConnect;
    }

    /** Milliseconds a scan runs before it finishes on its own; 0 or less runs until cancelScan. */
    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private boolean autoConnect = false;
        private long timeOut = DEFAULT_SCAN_TIME;

        public Builder setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.autoConnect = autoConnect;
            config.scanTimeOut = timeOut;
            return config;
        }
    }
}
