package com.dalbetix.jiayinprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dalbetix.jiayinprint.cloudTemplate.PrinterRecodeFragment;
import com.dalbetix.jiayinprint.home.HomeFragment;
import com.dalbetix.jiayinprint.systemSetting.SystemSettingFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 and 3: the first-start privacy dialog and the three bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void agreeStoresTheCountAndTheTabsSwitch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        assertEquals(2, activity.getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE)
                .getInt("zhongnengprinter_count", 0));

        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        nav.setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof PrinterRecodeFragment);
        nav.setSelectedItemId(R.id.navigation_notifications);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof SystemSettingFragment);
    }

    @Test
    public void disagreeFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
    }

    private static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
