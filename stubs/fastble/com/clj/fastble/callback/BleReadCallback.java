package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Stands in for FastBle's com.clj.fastble.callback.BleReadCallback (library not served by any
 * registry): the result of BleManager.read, delivered on the main thread.
 */
public abstract class BleReadCallback {
    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}
