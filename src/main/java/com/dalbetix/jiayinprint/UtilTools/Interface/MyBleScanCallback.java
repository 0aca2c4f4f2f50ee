package com.dalbetix.jiayinprint.UtilTools.Interface;

import com.clj.fastble.data.BleDevice;

/**
 * Scan events handed on by FastBleHandle.ScanBle, on the main thread; only printers pass onScanning.
 */
public interface MyBleScanCallback {
    void onStart();

    void onScanning(BleDevice bleDevice);

    void onScanFinished();
}
