/*
 * Seeds three cigarette rows and two goods rows in the static lists and writes them to each list
 * screen's database. It stars rows by clicking the star in row views built from each screen's
 * adapter. After waiting until the stars are stored, it opens the collect screen and checks which
 * rows each tab shows. It also checks that the price sort survives a tab switch, and that
 * check-all followed by print copies only the goods tab's starred row into the printer list.
 */
package com.dalbetix.jiayinprint.lists;

import static com.dalbetix.jiayinprint.lists.Lists.assertShown;
import static com.dalbetix.jiayinprint.lists.Lists.good;
import static com.dalbetix.jiayinprint.lists.Lists.pick;
import static com.dalbetix.jiayinprint.lists.Lists.smoke;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.dalbetix.jiayinprint.activity.CollectListActivity;
import com.dalbetix.jiayinprint.activity.GoodListActivity;
import com.dalbetix.jiayinprint.activity.SmokeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The collect star of the smoke and goods lists: starred rows, and only they, fill the collect list's tabs. */
@RunWith(RobolectricTestRunner.class)
public class CollectListTest {

    @Before
    public void clean() {
        Lists.reset();
    }

    @Test
    public void starredRowsShowPerTabSortAndPrint() {
        ConstantClass.smokeDate.add(smoke("1001", "中华", "45", "上海"));
        ConstantClass.smokeDate.add(smoke("1002", "芙蓉王", "25", "湖南"));
        ConstantClass.smokeDate.add(smoke("1003", "白沙", "10", "湖南"));
        ConstantClass.goodData.add(good("6901", "可乐", "3.5", "广东"));
        ConstantClass.goodData.add(good("6902", "牛奶", "12", "内蒙古"));

        SmokeListActivity smokes = Robolectric.buildActivity(SmokeListActivity.class).setup().get();
        new SmokeDataHandle(smokes, false).writeToDatabase(ConstantClass.smokeDate);
        // Stars the first and third cigarette rows, whose prices are 45 and 10.
        star(smokes, 0);
        star(smokes, 2);
        // Polls the stored third row until its collect flag reads "1", so the collect screen finds
        // both stars.
        Lists.waitUntil(() -> "1".equals(new SmokeDataHandle(smokes, false).readToDatabase().get(2).getCollect()));
        GoodListActivity goods = Robolectric.buildActivity(GoodListActivity.class).setup().get();
        new GoodDataHandle(goods, false).writeToDatabase(ConstantClass.goodData);
        star(goods, 1);
        Lists.waitUntil(() -> "1".equals(new GoodDataHandle(goods, false).readToDatabase().get(1).getCollect()));

        CollectListActivity collect = Robolectric.buildActivity(CollectListActivity.class).setup().get();
        ListView list = collect.findViewById(R.id.listView_info);
        // Only the two starred cigarette rows appear, in their stored order.
        assertShown(list, "中华", "白沙");
        pick(collect.findViewById(R.id.fbsort), "价格升序");
        // Ascending price puts 10 before 45, so the third seeded row moves to the front.
        assertShown(list, "白沙", "中华");
        collect.findViewById(R.id.goodlist_TextView).performClick();
        // The goods tab shows only the starred second row; the list view is looked up again after
        // the tab click.
        assertShown((ListView) collect.findViewById(R.id.listView_info), "牛奶");

        collect.findViewById(R.id.fbcheckall).performClick();
        collect.findViewById(R.id.print).performClick();
        // Printing from the goods tab fills only the goods printer list with the one starred row;
        // the cigarette printer list stays empty.
        assertEquals(1, ConstantClass.goodDataPrinter.size());
        assertEquals("6902", ConstantClass.goodDataPrinter.get(0).getgoodCode());
        assertEquals(0, ConstantClass.smokeDataPinter.size());

        // back on the cigarette tab the price order still holds; the name sort keeps these rows
        // in name order
        collect.findViewById(R.id.smokelist_TextView).performClick();
        assertShown(list, "白沙", "中华");
        pick(collect.findViewById(R.id.fbsort), "品名排序");
        // For these two rows the name sort gives the same order as the price sort, so the expected
        // order is unchanged.
        assertShown(list, "白沙", "中华");
    }

    private static void star(android.app.Activity activity, int row) {
        ListView list = activity.findViewById(R.id.listView_info);
        // Builds a detached row view from the adapter and clicks its star, so no layout pass is
        // needed.
        list.getAdapter().getView(row, null, list).findViewById(R.id.image_collect).performClick();
    }
}
