/*
 * Builds SmokeListActivity over three smoke rows. It checks the adapter order after sort and
 * origin picks and a search, the print button with nothing checked and then with everything
 * checked, and how an empty price sorts. Printing is checked twice: on
 * ConstantClass.smokeDataPinter right after the click, and on the history table opened with
 * SmokeDataHandle(true) once the write lands. codes turns either list into one string, so a whole
 * order compares in a single assertion.
 */
package com.dalbetix.jiayinprint.lists;

import static com.dalbetix.jiayinprint.lists.Lists.assertShown;
import static com.dalbetix.jiayinprint.lists.Lists.pick;
import static com.dalbetix.jiayinprint.lists.Lists.smoke;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.SearchView;

import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.dalbetix.jiayinprint.activity.SmokeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The smoke list's sort, origin filter, search, check all and print into the history. */
@RunWith(RobolectricTestRunner.class)
public class SmokeListTest {
    private SmokeListActivity activity;
    private ListView list;

    @Before
    public void open() {
        Lists.reset();
        // Prices 45, 25 and 10.5 with two rows from 湖南 give a distinct order for each sort, and a
        // filter that keeps two rows.
        ConstantClass.smokeDate.add(smoke("1001", "中华", "45", "上海"));
        ConstantClass.smokeDate.add(smoke("1002", "芙蓉王", "25", "湖南"));
        ConstantClass.smokeDate.add(smoke("1003", "白沙", "10.5", "湖南"));
        activity = Robolectric.buildActivity(SmokeListActivity.class).setup().get();
        list = activity.findViewById(R.id.listView_info);
    }

    @Test
    public void sortsByPriceFiltersByOriginAndSearches() {
        // Ascending by price: 10.5, 25, 45.
        pick(activity.findViewById(R.id.name_TextView), "价格升序");
        assertShown(list, "白沙", "芙蓉王", "中华");
        pick(activity.findViewById(R.id.name_TextView), "价格降序");
        assertShown(list, "中华", "芙蓉王", "白沙");
        // the filter keeps the chosen sort
        pick(activity.findViewById(R.id.name_adress), "湖南");
        // Still descending after the filter: 芙蓉王 at 25 before 白沙 at 10.5.
        assertShown(list, "芙蓉王", "白沙");
        pick(activity.findViewById(R.id.name_adress), "全部");
        // 全部 brings 中华 back at the top of the descending order.
        assertShown(list, "中华", "芙蓉王", "白沙");

        ((SearchView) activity.findViewById(R.id.serchview)).setQuery("白", false);
        assertShown(list, "白沙");
    }

    @Test
    public void printsTheCheckedRowsNewestFirstIntoTheHistory() {
        // History entries present before the print; 1002 is also one of the rows about to be
        // printed.
        ConstantClass.smokeDataPinter.add(smoke("1002", "芙蓉王", "25", "湖南"));
        ConstantClass.smokeDataPinter.add(smoke("2001", "黄鹤楼", "20", "湖北"));

        // With nothing checked, print only shows a toast and leaves the history at its two
        // entries.
        activity.findViewById(R.id.print).performClick();
        assertEquals("请选择打印商品！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ConstantClass.smokeDataPinter.size());

        // fbcheckall checks all three shown rows before the second print.
        activity.findViewById(R.id.fbcheckall).performClick();
        activity.findViewById(R.id.print).performClick();
        // the printed rows come first (last checked first), the older 1002 entry is not kept twice
        assertEquals("[1003, 1002, 1001, 2001]", codes(ConstantClass.smokeDataPinter));
        // The table is written after the click returns, so the test polls until it holds four rows
        // and then checks that its order matches the list.
        Lists.waitUntil(() -> new SmokeDataHandle(activity, true).readToDatabase().size() == 4);
        assertEquals("[1003, 1002, 1001, 2001]", codes(new SmokeDataHandle(activity, true).readToDatabase()));
    }

    @Test
    public void sortsByNameAndCountsAnUnreadablePriceAsZero() {
        // With 芙蓉王's price blank, descending becomes 45, 10.5, 0.
        ConstantClass.smokeDate.get(1).setPrice("");
        pick(activity.findViewById(R.id.name_TextView), "价格降序");
        assertShown(list, "中华", "白沙", "芙蓉王");
        pick(activity.findViewById(R.id.name_adress), "湖南");
        // The 湖南 filter is still on, so the name sort orders only the two remaining rows and 中华
        // stays out.
        pick(activity.findViewById(R.id.name_TextView), "品名排序");
        assertShown(list, "白沙", "芙蓉王");
    }

    /**
     * Joins the codes in list order as [a, b, ...] through ArrayList.toString.
     */
    private static String codes(ArrayList<SmokeClass> rows) {
        ArrayList<String> codes = new ArrayList<>();
        for (SmokeClass s : rows)
            codes.add(s.getCode());
        return codes.toString();
    }
}
