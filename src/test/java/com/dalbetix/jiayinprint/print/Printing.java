package com.dalbetix.jiayinprint.print;

import com.dalbetix.jiayinprint.DataItem.DeviceItem;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.UtilTools.Print.BluetoohOperate;

import org.robolectric.RuntimeEnvironment;

import standin.printer.StandInPrinter;

/** Shared start of the print tests: the stand-in printer, and the app state MainActivity sets at start. */
final class Printing {
    private Printing() {
    }

    /** Installs the printer; when bound, bindDevice.xml names it, as after an earlier binding. */
    static StandInPrinter printer(String name, String mac, boolean bound) {
        StandInPrinter printer = StandInPrinter.install(name, mac);
        ConstantClass.ROOT_PATH = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath();
        if (bound) {
            DeviceItem item = new DeviceItem();
            item.setBluetoothName(name);
            item.setBluetoothMacAddress(mac);
            FileHandle.saveBindDeviceNameToXml(item);
        }
        // as MainActivity: the bound printer from bindDevice.xml, 58b printers over classic Bluetooth
        ConstantClass.DEVICEITEM = FileHandle.getDeviceName();
        ConstantClass.bluetoothType = ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("58b") ? 1 : 0;
        ConstantClass.bluetoohOperate = new BluetoohOperate();
        return printer;
    }

    static void stop() {
        ConstantClass.bluetoohOperate.stop();
        StandInPrinter.uninstall();
    }
}
