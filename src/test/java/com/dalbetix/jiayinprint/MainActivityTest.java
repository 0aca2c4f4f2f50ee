/*
 * Robolectric tests that start MainActivity and drive it. They cover the agree and disagree
 * buttons of the first-start dialog, switching between the bottom tabs, and loading stored goods
 * alongside a template whose size fields are not plain numbers. Main-looper work runs by idling
 * the looper. Shared state lives in ConstantClass statics and the app's SharedPreferences.
 */
package com.dalbetix.jiayinprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.PrintTemplate;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.TemplateDataHandle;
import com.dalbetix.jiayinprint.cloudTemplate.PrinterRecodeFragment;
import com.dalbetix.jiayinprint.home.HomeFragment;
import com.dalbetix.jiayinprint.systemSetting.SystemSettingFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The first-start privacy dialog, the start-up loading and the three bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void agreeStoresTheCountAndTheTabsSwitch() {
        // setup() runs create, start, resume and visible, and the idle then runs the main-thread
        // work they posted before the dialog is looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        // Agreeing must leave 2 in this count. The 0 is the default returned when the key is
        // absent, so a missing write fails the test.
        assertEquals(2, activity.getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE)
                .getInt("zhongnengprinter_count", 0));

        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // The home tab is the one shown first, and each switch needs an idle before navigation
        // commits the new fragment.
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
        // There is no idle here: the dialog must already be showing after setup() alone, and
        // disagreeing must finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTemplateWithABadSizeStillLetsTheGoodsLoad() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrintTemplate template = new PrintTemplate();
        // Empty concentration and background, plus a height with a unit suffix, give a template
        // whose fields are not plain numbers.
        template.print_concentration = "";
        template.background_image = "";
        template.height = "30mm";
        // The template and the good are both written through the app's own database handlers
        // before MainActivity starts, so start-up reads them.
        new TemplateDataHandle(host).writeToDatabase(new ArrayList<>(Arrays.asList(template)));
        GoodClass good = new GoodClass();
        good.setgoodCode("6901");
        new GoodDataHandle(host, false).writeToDatabase(new ArrayList<>(Arrays.asList(good)));
        // Static state is reset so that the count at the end reflects only this start-up.
        ConstantClass.username = "";
        ConstantClass.goodData = new ArrayList<>();

        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls up to 250 times at 20 ms each, about 5 s in all, and stops as soon as any good has
        // been loaded.
        for (int i = 0; i < 250 && ConstantClass.goodData.isEmpty(); i++)
            Thread.sleep(20);
        // Exactly the one good written above must load, even though the template is malformed.
        assertEquals(1, ConstantClass.goodData.size());
    }

    /**
     * The nav host's child manager tracks the tab on screen as its primary navigation fragment.
     */
    private static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
