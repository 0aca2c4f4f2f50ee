package com.dalbetix.jiayinprint;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (not a test; surefire leaves Start* out of the test run): runs MainActivity, the
 * launcher, under Robolectric, the Android host here, taps agree on the first-start privacy dialog,
 * opens each bottom tab and saves a PNG of each screen under target/screens/.
 * Run it with: build/with-server.sh mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        save(privacy.getWindow().getDecorView(), "privacy");
        privacy.findViewById(R.id.btn_agree).performClick();
        idle();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        int[] tabs = {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications};
        String[] names = {"home", "print-record", "settings"};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            idle();
            save(activity.getWindow().getDecorView(), names[i]);
        }
    }

    private static void idle() throws InterruptedException {
        // start-up work runs on plain threads that post back to the main looper
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("user.dir"), "target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
