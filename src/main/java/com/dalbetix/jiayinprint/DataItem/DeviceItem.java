/*
 * Describes one Bluetooth device the app can reach: its display name and MAC address, the service,
 * write, read and notify UUID strings used to talk to it, and two device handles, a FastBle
 * BleDevice and an Android BluetoothDevice. All fields are independent and start null. No setter
 * checks or links them, so callers must fill whichever ones are read later.
 */
package com.dalbetix.jiayinprint.DataItem;

import android.bluetooth.BluetoothDevice;

import com.clj.fastble.data.BleDevice;

public class DeviceItem {
    private String bluetoothName;
    private String bluetoothMacAddress;

    /**
     * UUIDs are stored as plain strings; nothing here parses or checks their format.
     */
    private String service_uuid;
    private String write_uuid;
    private String read_uuid;
    private String notify_uuid;

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getBluetoothName() {
        return this.bluetoothName;
    }

    public void setBluetoothMacAddress(String macAdress) {
        this.bluetoothMacAddress = macAdress;
    }

    public String getBluetoothMacAddress() {
        return this.bluetoothMacAddress;
    }

    //设置Fast蓝牙设备
    private BleDevice bleDevice;
    public void setBleDevice(BleDevice device){
        this.bleDevice = device;
    }

    public BleDevice getBleDevice(){
        return this.bleDevice;
    }

    public String getService_uuid() {
        return service_uuid;
    }

    public void setService_uuid(String service_uuid) {
        this.service_uuid = service_uuid;
    }

    public String getWrite_uuid() {
        return write_uuid;
    }

    public void setWrite_uuid(String write_uuid) {
        this.write_uuid = write_uuid;
    }

    public String getRead_uuid() {
        return read_uuid;
    }

    public void setRead_uuid(String read_uuid) {
        this.read_uuid = read_uuid;
    }

    public void setNotify_uuid(String notify) {
        this.notify_uuid = notify;
    }

    public String getNotify_uuid() {
        return this.notify_uuid;
    }

    /**
     * Kept separately from bleDevice; setting one does not set or clear the other.
     */
    private BluetoothDevice bluetoothDevice;
    public void setBluetoothDevice(BluetoothDevice device){
        this.bluetoothDevice = device;
    }

    public BluetoothDevice getBluetoothDevice(){
        return this.bluetoothDevice;
    }

}
