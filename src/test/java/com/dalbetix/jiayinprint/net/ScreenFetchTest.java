/*
 * Runs MainActivity and FontListActivity against the server the tests use and checks what they
 * show or store after each network reply. Scan results are fed in through callOnActivityResult
 * with an HmsScan, and the started screen is read from the activity shadow once it appears. Font
 * rows are driven through their download button, and the home carousel is checked on the pictures
 * cached by HomePichtureData. Every wait goes through ServerRepliesTest.await, which runs the main
 * looper until a condition holds or 60 seconds pass. setUp clears ROOT_PATH and the two data
 * lists, so the scanned codes are not in the local lists.
 */
package com.dalbetix.jiayinprint.net;

import static com.dalbetix.jiayinprint.net.ServerRepliesTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.dalbetix.jiayinprint.DataItem.FontItem;
import com.dalbetix.jiayinprint.MainActivity;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.HomePictureItem;
import com.dalbetix.jiayinprint.UtilTools.PictureConvertBitmap;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.HomePichtureData;
import com.dalbetix.jiayinprint.activity.FontListActivity;
import com.dalbetix.jiayinprint.activity.PrintDetailActivity;
import com.dalbetix.jiayinprint.activity.PrintGoodDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/** Screens that fetch from the stand-in server: scan lookups, the font list and the home carousel. */
@RunWith(RobolectricTestRunner.class)
public class ScreenFetchTest {

    @Before
    public void setUp() {
        // ROOT_PATH is empty by default; the font tests point it at the external files folder
        // because they write files.
        ConstantClass.ROOT_PATH = "";
        ConstantClass.smokeDate = new ArrayList<>();
        ConstantClass.goodData = new ArrayList<>();
    }

    /**
     * Wraps the code in an HmsScan under the SCAN_RESULT extra that the scan result handling
     * reads.
     */
    private static Intent scanned(String code) {
        return new Intent().putExtra("SCAN_RESULT", new HmsScan(code));
    }

    /**
     * A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
     * removes the intent it returns, so the first non-null read has to be kept.
     */
    private static Intent nextStarted(ShadowActivity shadow) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void scannedCodesMissingLocallyAreFetchedAndOpenTheirLabelScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // A carton code: GetUserDatabycode answers the record it belongs to.
        shadow.callOnActivityResult(5, Activity.RESULT_OK, scanned("6901234200072"));
        // With request code 5 the smoke label screen opens, and smokeClass takes the record's own
        // code 6901234100075, not the scanned 6901234200072.
        assertEquals(PrintDetailActivity.class.getName(), nextStarted(shadow).getComponent().getClassName());
        assertEquals("晨曦(硬)", ConstantClass.smokeClass.getName());
        assertEquals("6901234100075", ConstantClass.smokeClass.getCode());
        assertEquals("18.00", ConstantClass.smokeClass.getPrice());

        // Request code 6 is the goods scan; the server finds this code, so goodClass gets a name
        // and price.
        shadow.callOnActivityResult(6, Activity.RESULT_OK, scanned("6901234500035"));
        assertEquals(PrintGoodDetailActivity.class.getName(), nextStarted(shadow).getComponent().getClassName());
        assertEquals("纯牛奶", ConstantClass.goodClass.getgoodName());
        assertEquals("4.50", ConstantClass.goodClass.getPrice());

        // GetGoodsbycode finds nothing: the goods screen opens with just the scanned code.
        shadow.callOnActivityResult(6, Activity.RESULT_OK, scanned("6900000000017"));
        assertEquals(PrintGoodDetailActivity.class.getName(), nextStarted(shadow).getComponent().getClassName());
        assertEquals("6900000000017", ConstantClass.goodClass.getgoodCode());
        // Either null or empty passes, so the test does not depend on how a new GoodClass starts
        // its name.
        String name = ConstantClass.goodClass.getgoodName();
        assertTrue(name == null || name.isEmpty());
    }

    @Test
    public void fontListShowsTheServerFontsDownloadsAndDeletesOne() throws Exception {
        // Set before the screen is built, since the download writes a file that the test then
        // measures.
        ConstantClass.ROOT_PATH = org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath();
        FontListActivity activity = Robolectric.buildActivity(FontListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.font_list);
        // The list fills from the server reply, and two fonts are expected.
        await(() -> list.getAdapter().getCount() == 2);
        FontItem font = (FontItem) list.getAdapter().getItem(1);
        assertEquals("衬线粗体", font.name);
        assertEquals("DejaVuSerifCondensed-Bold.ttf", font.fileName);

        // The row's font_down button starts the download, and its label turns to 删除 once the file
        // is saved.
        list.getAdapter().getView(1, null, list).findViewById(R.id.font_down).performClick();
        await(() -> "删除".equals(font.fontDownName));
        // The saved file must have the same length as the served copy under the project's server
        // data folder.
        assertEquals(new File("stubs/server/data/fonts/DejaVuSerifCondensed-Bold.ttf").length(), new File(font.localPath).length());

        // A second click on the same button deletes the font; no await is needed, so the delete
        // completes within the click, with the label back to 下载 and the file gone.
        list.getAdapter().getView(1, null, list).findViewById(R.id.font_down).performClick();
        assertEquals("下载", font.fontDownName);
        assertFalse(new File(font.localPath).exists());
    }

    @Test
    public void aFontTheServerDoesNotHaveStaysToDownload() throws Exception {
        ConstantClass.ROOT_PATH = org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath();
        FontListActivity activity = Robolectric.buildActivity(FontListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.font_list);
        await(() -> list.getAdapter().getCount() == 2);
        FontItem font = (FontItem) list.getAdapter().getItem(0);
        // Pointing the row at a path the server does not have makes the download fail.
        font.path = "/fonts/missing.ttf";
        list.getAdapter().getView(0, null, list).findViewById(R.id.font_down).performClick();
        // Waits until every dialog the download opened has closed.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // A failed download leaves the label at 下载 and localPath null.
        assertEquals("下载", font.fontDownName);
        assertEquals(null, font.localPath);
    }

    @Test
    public void homeCarouselShowsTheServerPicturesAndReusesThemWhileUnchanged() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = first.get().findViewById(R.id.viewpager);
        // The pager gets its adapter once the pictures are in.
        await(() -> pager.getAdapter() != null);
        ArrayList<HomePictureItem> cached = new HomePichtureData(first.get()).readToDatabase();
        // Three pictures are cached, the first of type banner1, each with a file on disk.
        assertEquals(3, cached.size());
        assertEquals("banner1", cached.get(0).type);
        assertTrue(new File(cached.get(0).path).isFile());
        // back from another tab the home view is built again, each picture once
        ((BottomNavigationView) first.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // The home view is gone while the other tab shows, so looking up the viewpager returns
        // null.
        await(() -> first.get().findViewById(R.id.viewpager) == null);
        // Back returns to home and builds the view again; the wait also needs the new pager's
        // adapter.
        first.get().getOnBackPressedDispatcher().onBackPressed();
        await(() -> first.get().findViewById(R.id.viewpager) != null
                && ((ViewPager) first.get().findViewById(R.id.viewpager)).getAdapter() != null);
        // pointgroup holds 3 children, one per cached picture, so the rebuild did not add a second
        // set.
        assertEquals(3, ((LinearLayout) first.get().findViewById(R.id.pointgroup)).getChildCount());
        // The first activity is destroyed before the second starts, so the second has only the
        // cached table to go on.
        first.pause().stop().destroy();

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager2 = second.findViewById(R.id.viewpager);
        await(() -> pager2.getAdapter() != null);
        // The same path and update value on all three rows show the pictures were reused, not
        // fetched and stored again.
        ArrayList<HomePictureItem> after = new HomePichtureData(second).readToDatabase();
        for (int i = 0; i < 3; i++) {
            assertEquals(cached.get(i).path, after.get(i).path);
            assertEquals(cached.get(i).update, after.get(i).update);
        }
    }

    @Test
    public void aPictureAddressThatIsNoUrlGivesNoPicture() {
        // An address without a scheme is no URL, so urlToBitMap returns null instead of throwing.
        assertNull(PictureConvertBitmap.urlToBitMap("print-service.example:8088/home/home1.png"));
    }
}
