package com.dalbetix.jiayinprint.UtilTools.Interface;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/**
 * Connect results handed on by FastBleHandle.ConnectBle, always on the main thread.
 */
public interface ConnectCallback {
    void onStartConnect();

    void onFailedConnect(BleException exception);

    void onSuccessConnect(BleDevice bleDevice);

    void onDisConnect(boolean isActiveDisConnected, BleDevice bleDevice);
}
