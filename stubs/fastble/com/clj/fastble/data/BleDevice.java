package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for FastBle's com.clj.fastble.data.BleDevice (library not served by any registry): a
 * remote device as seen by a scan or a connect by MAC address.
 */
public class BleDevice {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestampNanos;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * The device's name; when the system knows none (or may not tell it), the local name the
     * device advertised in its scan record, else null.
     */
    public String getName() {
        String name = null;
        try {
            if (device != null) name = device.getName();
        } catch (SecurityException ignored) {
        }
        return name != null ? name : advertisedName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    /** Local name (AD types 0x09 complete, 0x08 shortened) from the raw advertising data. */
    private String advertisedName() {
        if (scanRecord == null) return null;
        int i = 0;
        while (i < scanRecord.length) {
            int len = scanRecord[i] & 0xff;
            if (len == 0 || i + len >= scanRecord.length) break;
            int type = scanRecord[i + 1] & 0xff;
            if (type == 0x09 || type == 0x08) {
                return new String(scanRecord, i + 2, len - 1, StandardCharsets.UTF_8);
            }
            i += len + 1;
        }
        return null;
    }
}
