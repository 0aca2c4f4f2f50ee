package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * Stands in for FastBle's com.clj.fastble.callback.BleScanCallback (library not served by any
 * registry): events of BleManager.scan, delivered on the main thread.
 */
public abstract class BleScanCallback {
    /** success is false when no scan could start (Bluetooth off, a scan already running, ...). */
    public abstract void onScanStarted(boolean success);

    /** Every advertisement heard, repeats included. */
    public void onLeScan(BleDevice bleDevice) {
    }

    /** Each device once per scan, the first time it is heard. */
    public abstract void onScanning(BleDevice bleDevice);

    /** The scan ended (its time ran out or it was cancelled); every device reported by onScanning. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
