package com.dalbetix.jiayinprint.UtilTools.Interface;

import com.clj.fastble.exception.BleException;

/**
 * Split-write results handed on by FastBleHandle, on the main thread: one onWriteSuccess per packet.
 */
public interface WriteCallback {
    void onWriteSuccess(int current, int total, byte[] justWrite);

    void onWriteFailed(BleException exception);
}
