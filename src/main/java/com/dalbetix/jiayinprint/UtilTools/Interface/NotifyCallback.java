package com.dalbetix.jiayinprint.UtilTools.Interface;

import com.clj.fastble.exception.BleException;

/**
 * Notification events handed on by FastBleHandle.NotifyBle, on the main thread.
 */
public interface NotifyCallback {
    void onNotifySuccess();

    void onFailureSuccess(BleException exception);

    void onCharacteristicChanged(byte[] data);
}
