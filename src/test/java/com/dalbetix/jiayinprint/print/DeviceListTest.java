/*
 * Drives DeviceListActivity and the 58b settings screen under Robolectric against a StandInPrinter
 * installed through Printing.printer, which also fills ConstantClass state such as DEVICEITEM,
 * bluetoothType and bluetoohOperate. The tests cover the scan-and-bind flow over BLE, routing of
 * the settings button by printer name, and the classic RFCOMM link in BluetoohOperate.
 * StandInPrinter.pumpUntil waits on a condition up to a time limit, and the tests assert on its
 * boolean result. The @After hook stops the link and uninstalls the printer so that no static
 * state carries into the next test.
 */
package com.dalbetix.jiayinprint.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FastBleHandle;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.UtilTools.Print.BluetoohOperate;
import com.dalbetix.jiayinprint.activity.DeviceListActivity;
import com.dalbetix.jiayinprint.activity.DeviceParamSetting;
import com.dalbetix.jiayinprint.activity.DeviceParamSetting58bActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.printer.StandInPrinter;

/** The printer screen finds, binds and connects a printer and opens its settings; a 58b printer's settings go over RFCOMM. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    /**
     * The same MAC is used in every test; the first test checks that binding from the list stores
     * exactly this value.
     */
    private static final String MAC = "00:11:22:33:44:66";

    @After
    public void stop() {
        // Stops ConstantClass.bluetoohOperate before uninstalling, so the next test's install does
        // not start with a live link.
        Printing.stop();
    }

    @Test
    public void findsBindsAndConnectsThePrinterThenOpensItsSettings() {
        // Passing false means bindDevice.xml is not written here, so the bound list must start
        // empty, as asserted below.
        Printing.printer("ZN-P1", MAC, false);
        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // BLE set-up takes the built activity, so it can only run after setup(); the rule string
        // is set before the scan button is pressed.
        FastBleHandle.getInstence().initBle(activity);
        FastBleHandle.getInstence().setRulesBle("");
        ListView found = activity.findViewById(R.id.scan_devices);
        ListView bound = activity.findViewById(R.id.binding_devices);
        assertEquals(0, bound.getAdapter().getCount());

        activity.findViewById(R.id.button_start_scan).performClick();
        // heard by the BLE scan and by classic discovery: listed once
        StandInPrinter.pumpUntil(() -> false, 1500);
        // The pump before this uses a condition that never holds, so it always waits its full 1500
        // limit, letting both kinds of discovery report; after that exactly one row must be
        // listed.
        assertEquals(1, found.getAdapter().getCount());
        // The scanCount label shows the row count as text, so it must read "1" here.
        assertEquals("1", ((TextView) activity.findViewById(R.id.scanCount)).getText().toString());

        // Tapping the found row binds it: bindDevice.xml appears under ROOT_PATH, FileHandle reads
        // back the MAC, and the bound list gains the row. The BLE connection completes later,
        // hence the wait of up to 5000.
        shadowOf(found).performItemClick(0);
        assertTrue(new File(ConstantClass.ROOT_PATH, "xml/device/bindDevice.xml").exists());
        assertEquals(MAC, FileHandle.getDeviceName().getBluetoothMacAddress());
        assertEquals(1, bound.getAdapter().getCount());
        assertTrue(StandInPrinter.pumpUntil(() -> FastBleHandle.getInstence().isConnected(MAC), 5000));

        // With a ZN-P1 bound, the settings button opens DeviceParamSetting and passes the
        // Bluetooth name as the DeviceType extra.
        activity.findViewById(R.id.paramsetting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceParamSetting.class.getName(), settings.getComponent().getClassName());
        assertEquals("ZN-P1", settings.getStringExtra("DeviceType"));
    }

    @Test
    public void settingsOfA58bPrinterReachItOverRfcomm() {
        // Bound with a name containing 58b, so Printing sets bluetoothType to 1, and the settings
        // button must route to DeviceParamSetting58bActivity.
        StandInPrinter printer = Printing.printer("XP-58B", MAC, true);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        list.findViewById(R.id.paramsetting).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DeviceParamSetting58bActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the list started, so the settings screen gets the same extras.
        DeviceParamSetting58bActivity settings = Robolectric.buildActivity(DeviceParamSetting58bActivity.class, next).setup().get();
        ((Spinner) settings.findViewById(R.id.spinner_printdensity)).setSelection(3);
        StandInPrinter.pumpUntil(() -> true, 0);
        // The spinner is at position 3 and the saved command ends in the byte 3, so position and
        // density value line up in this case.
        settings.findViewById(R.id.dialog_button_save).performClick();
        // Saving sends one job over RFCOMM; the test waits for exactly one.
        assertTrue(StandInPrinter.pumpUntil(() -> printer.jobs().size() == 1, 10000));
        // ESC # # S T D P 3: print density 3
        assertArrayEquals(new byte[]{0x1b, 0x23, 0x23, 0x53, 0x54, 0x44, 0x50, 3}, printer.jobs().get(0));
    }

    @Test
    public void aDroppedRfcommLinkIsNoticed() {
        StandInPrinter printer = Printing.printer("XP-58B", MAC, true);
        BluetoohOperate link = ConstantClass.bluetoohOperate;
        // The link is driven directly, with no activity, to the printer's remote device.
        link.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        assertTrue(StandInPrinter.pumpUntil(link::isConnected, 5000));
        // A short write whose delivery, checked next, proves the link carries data before the
        // drop.
        link.SendData(new byte[]{0x1b, 0x40});
        assertTrue(StandInPrinter.pumpUntil(() -> printer.jobs().size() == 1, 5000));
        // the printer is switched off
        StandInPrinter.uninstall();
        // After uninstall, isConnected must turn false on its own within 10000, with no further
        // write to trigger it.
        assertTrue(StandInPrinter.pumpUntil(() -> !link.isConnected(), 10000));
    }
}
