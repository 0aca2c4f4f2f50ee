package com.dalbetix.jiayinprint.UtilTools.Interface;

import com.clj.fastble.exception.BleException;

/**
 * Read results handed on by FastBleHandle.read, on the thread the BLE library answers on.
 */
public interface ReadCallback {
    void onReadSuccess(byte[] data);

    void onReadFailure(BleException exception);
}
