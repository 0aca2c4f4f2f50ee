/*
 * Exercises MainActivity's three scan buttons. Each starts ScanKitActivity for a result with its
 * own request code, 5 for smoke, 6 for goods and 7 for pay, and the result routes to a detail
 * screen. ScanKitActivity.nextValue is set before the scanner is built, and the scanner's result
 * is then passed back to main; a null value opens nothing. @Before puts one matching entry in each
 * of the static lists smokeDate and goodData, and @After removes it. The camera tests deny
 * permission first and answer the request by hand.
 */
package com.dalbetix.jiayinprint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.MainActivity;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.activity.PrintDetailActivity;
import com.dalbetix.jiayinprint.activity.PrintGoodDetailActivity;
import com.dalbetix.jiayinprint.activity.PrintPayDetailActivity;
import com.huawei.hms.hmsscankit.ScanKitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The home tab's scan buttons, the camera permission and MainActivity's routing by request code. */
@RunWith(RobolectricTestRunner.class)
public class ScanRoutingTest {

    private MainActivity main;
    private final SmokeClass smoke = new SmokeClass();
    private final GoodClass good = new GoodClass();

    @Before
    public void start() {
        // Stored before MainActivity is built, as FirmwarePushTest also does.
        RuntimeEnvironment.getApplication().getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE)
                .edit().putInt("zhongnengprinter_count", 2).commit();
        // The codes match the values scanned below, so the lookups find these entries.
        smoke.setCode("6901028075022");
        ConstantClass.smokeDate.add(smoke);
        good.setgoodCode("6920202888883");
        ConstantClass.goodData.add(good);
        // Built after the lists are filled.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void noValue() {
        ScanKitActivity.nextValue = null;
        ConstantClass.smokeDate.remove(smoke);
        ConstantClass.goodData.remove(good);
    }

    /** Taps a scan button, lets the stand-in scanner read value, hands its answer back; returns the screen opened. */
    private Intent scan(int button, int requestCode, String value) {
        // Camera granted so the click starts the scan instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        // Cleared so the scanner request is not returned later as the screen opened by the result.
        shadowOf(main).clearNextStartedActivities();
        ScanKitActivity.nextValue = value;
        // The scanner is built from main's own request intent; its result code and intent go back
        // through receiveResult.
        ScanKitActivity scanner = Robolectric.buildActivity(ScanKitActivity.class, request.intent).setup().get();
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Null when handling the result started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void smokeGoodsAndPayCodesOpenTheirDetailScreens() {
        Intent smoke = scan(R.id.btsomkescan, 5, "6901028075022");
        assertEquals(PrintDetailActivity.class.getName(), smoke.getComponent().getClassName());
        // A smoke scan marks the detail screen with isScan set to "1" and sets smokeClass to the
        // matching row.
        assertEquals("1", smoke.getStringExtra("isScan"));
        assertEquals("6901028075022", ConstantClass.smokeClass.getCode());

        assertEquals(PrintGoodDetailActivity.class.getName(),
                scan(R.id.btgoodscan, 6, "6920202888883").getComponent().getClassName());
        assertEquals("6920202888883", ConstantClass.goodClass.getgoodCode());

        // The pay code is scanned with spaces around it; the stored value is trimmed, so " PAY-777
        // " becomes "PAY-777".
        assertEquals(PrintPayDetailActivity.class.getName(),
                scan(R.id.btpayscan, 7, " PAY-777 ").getComponent().getClassName());
        assertEquals("PAY-777", main.getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE)
                .getString("zhongnengprinter_paycode", null));
    }

    @Test
    public void cancelledScanOpensNothing() {
        // A null nextValue gives a result that opens no screen.
        assertNull(scan(R.id.btsomkescan, 5, null));
    }

    private ShadowActivity.PermissionsRequest askCamera() {
        // Denied, so the goods button requests CAMERA instead of scanning.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.btgoodscan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        return asked;
    }

    @Test
    public void refusedCameraShowsTheMessage() {
        ShadowActivity.PermissionsRequest asked = askCamera();
        // A denial shows the toast and then starts a second permission request, seen as a
        // REQUEST_PERMISSIONS intent.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("摄像头权限已禁止，请打开权限!", ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void grantedCameraStartsTheScan() {
        ShadowActivity.PermissionsRequest asked = askCamera();
        // Granted in the shadow as well, matching the GRANTED result passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanKitActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Request code 6 because the goods button asked.
        assertEquals(6, scan.requestCode);
    }
}
