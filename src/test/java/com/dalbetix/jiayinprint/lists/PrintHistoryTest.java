/*
 * Hosts PrinterRecodeFragment in a bare AppCompatActivity after seeding the smoke and goods
 * history tables through handles opened with true. The test checks the order each tab shows and
 * that printing a checked smoke row moves it to the front of smokeDataPinter without adding a
 * copy. It also checks that printing all goods rewrites the stored goods history with the last
 * checked row first. The goods step polls the table with waitUntil, since the stored order can
 * only be asserted once the write has landed.
 */
package com.dalbetix.jiayinprint.lists;

import static com.dalbetix.jiayinprint.lists.Lists.assertShown;
import static com.dalbetix.jiayinprint.lists.Lists.good;
import static com.dalbetix.jiayinprint.lists.Lists.smoke;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.dalbetix.jiayinprint.cloudTemplate.PrinterRecodeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The print-record tab shows the stored history per tab and prints again, reprinted rows first, no duplicates. */
@RunWith(RobolectricTestRunner.class)
public class PrintHistoryTest {

    @Before
    public void clean() {
        // Reset empties smokeDataPinter, whose size the print step asserts on.
        Lists.reset();
    }

    @Test
    public void historyTabsReprintMovesRowsToTheFront() {
        // A plain AppCompatActivity is enough to host the fragment; the test needs no screen of
        // its own.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Writing 白沙 before 中华 sets the order the smoke tab is expected to show.
        new SmokeDataHandle(host, true).writeToDatabase(new ArrayList<>(Arrays.asList(
                smoke("1003", "白沙", "10", "湖南"), smoke("1001", "中华", "45", "上海"))));
        new GoodDataHandle(host, true).writeToDatabase(new ArrayList<>(Arrays.asList(
                good("6902", "牛奶", "12", "内蒙古"), good("6901", "可乐", "3.5", "广东"))));

        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PrinterRecodeFragment()).commitNow();
        ListView list = host.findViewById(R.id.listView_info);
        assertShown(list, "白沙", "中华");
        // Clicks the quanxuan view in row 1 (中华), which the print below then treats as checked.
        list.getAdapter().getView(1, null, list).findViewById(R.id.quanxuan).performClick();
        host.findViewById(R.id.print).performClick();
        // Printing the checked 中华 puts it at index 0 while the list keeps two entries, so the
        // reprinted row is not added a second time.
        assertEquals("中华", ConstantClass.smokeDataPinter.get(0).getName());
        assertEquals(2, ConstantClass.smokeDataPinter.size());

        // Switches to the goods tab, which shows the goods history in stored order.
        host.findViewById(R.id.goodlist_TextView).performClick();
        assertShown(list, "牛奶", "可乐");
        // fbcheckall checks both goods; after print, the last checked row, 可乐 (6901), comes first
        // and 6902 second.
        host.findViewById(R.id.fbcheckall).performClick();
        host.findViewById(R.id.print).performClick();
        // Polls for up to about 5 seconds until the new order is stored.
        Lists.waitUntil(() -> "6901".equals(new GoodDataHandle(host, true).readToDatabase().get(0).getgoodCode()));
        ArrayList<GoodClass> stored = new GoodDataHandle(host, true).readToDatabase();
        assertEquals(2, stored.size());
        assertEquals("6902", stored.get(1).getgoodCode());
    }
}
