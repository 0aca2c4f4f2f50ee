package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Stands in for FastBle's com.clj.fastble.callback.BleWriteCallback (library not served by any
 * registry): progress of BleManager.write, delivered on the main thread.
 */
public abstract class BleWriteCallback {
    /** Packet number current (1-based) of total was acknowledged; justWrite holds its bytes. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    /** The write stopped; no later packet is sent. */
    public abstract void onWriteFailure(BleException exception);
}
