/*
 * Pushes a firmware file from MainActivity's notifications tab to a BLE printer, gated by an
 * account typed into a dialog. The expected bytes are read from stubs/server/data relative to the
 * working directory. They are compared with everything the printer received, joined across jobs.
 * DEVICEITEM is set after MainActivity is built so that the push targets this printer's name and
 * MAC.
 */
package com.dalbetix.jiayinprint.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.dalbetix.jiayinprint.DataItem.DeviceItem;
import com.dalbetix.jiayinprint.MainActivity;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import standin.printer.StandInPrinter;

/** Firmware push behind its admin account (run under build/with-server.sh: the file comes from the server). */
@RunWith(RobolectricTestRunner.class)
public class FirmwarePushTest {

    @After
    public void stop() {
        // Uninstalls the printer after each test.
        StandInPrinter.uninstall();
    }

    /**
     * Opens the account dialog through qudong, types the account, confirms, and idles the looper
     * so the response runs.
     */
    private static AlertDialog askAccount(MainActivity main, String account) {
        main.findViewById(R.id.qudong).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void adminAccountSendsTheLengthThenTheFile() throws Exception {
        StandInPrinter printer = StandInPrinter.install("EP88-Label", "00:11:22:33:44:88");
        RuntimeEnvironment.getApplication().getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE)
                .edit().putInt("zhongnengprinter_count", 2).commit();
        ConstantClass.ROOT_PATH = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConstantClass.DEVICEITEM = new DeviceItem();
        ConstantClass.DEVICEITEM.setBluetoothName("EP88-Label");
        ConstantClass.DEVICEITEM.setBluetoothMacAddress("00:11:22:33:44:88");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        shadowOf(Looper.getMainLooper()).idle();

        askAccount(main, "admin");
        // The plain admin account is refused with the rejection toast.
        assertEquals("管理员账号不正确!", ShadowToast.getTextOfLatestToast());

        askAccount(main, "admin123456");
        byte[] file = Files.readAllBytes(new File("stubs/server/data/printerpro/EP88.bin").toPath());
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // The length goes first as three bytes, high byte first: 70000 bytes, which is 0x011170,
        // gives 0x01, 0x11, 0x70. A length of 2^24 or more loses its top bits in the cast.
        expected.write(new byte[]{(byte) (file.length >> 16), (byte) (file.length >> 8), (byte) file.length});
        expected.write(file);
        // Waits until at least the expected count has arrived and the completion toast has shown;
        // the exact comparison after that fails on any extra bytes.
        assertTrue(StandInPrinter.pumpUntil(() -> received(printer).length >= expected.size()
                && "数据发送完成".equals(ShadowToast.getTextOfLatestToast()), 60000));
        assertArrayEquals(expected.toByteArray(), received(printer));

        // a write the printer does not take is not reported as sent
        ConstantClass.DEVICEITEM.setWrite_uuid("0000ffff-0000-1000-8000-00805f9b34fb");
        // The latest toast is still the completion text from the first push, so this passes only
        // once a different toast replaces it within 10000.
        askAccount(main, "admin123456");
        assertTrue(StandInPrinter.pumpUntil(() -> !"数据发送完成".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    private static byte[] received(StandInPrinter printer) {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        // Concatenates the jobs in arrival order, since the push may be split over several writes.
        for (byte[] job : printer.jobs()) all.write(job, 0, job.length);
        return all.toByteArray();
    }
}
