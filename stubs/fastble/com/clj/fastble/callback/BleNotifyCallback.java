package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Stands in for FastBle's com.clj.fastble.callback.BleNotifyCallback (library not served by any
 * registry): events from BleManager.notify, delivered on the main thread.
 */
public abstract class BleNotifyCallback {
    /** Notifications are on and the characteristic's CCCD descriptor has been written. */
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /** One notification's value. */
    public abstract void onCharacteristicChanged(byte[] data);
}
