/*
 * Drives the goods list screen under Robolectric. Three sample goods are placed in the shared
 * ConstantClass.goodData before the activity is built. The tests then check what the ListView
 * adapter holds after sort and origin picks, a search, row clicks and delete all. The row tests
 * read the next started intent from the activity shadow and the object left in
 * ConstantClass.goodClass, which is how a chosen row reaches the edit and detail screens.
 */
package com.dalbetix.jiayinprint.lists;

import static com.dalbetix.jiayinprint.lists.Lists.assertShown;
import static com.dalbetix.jiayinprint.lists.Lists.good;
import static com.dalbetix.jiayinprint.lists.Lists.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.activity.GoodListActivity;
import com.dalbetix.jiayinprint.activity.GoodUpdate;
import com.dalbetix.jiayinprint.activity.PrintGoodDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The goods list's sort, origin filter, search, rows and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class GoodListTest {
    private GoodListActivity activity;
    private ListView list;

    @Before
    public void open() {
        // Reset comes first because it replaces goodData with a new list; rows added before it
        // would be dropped.
        Lists.reset();
        ConstantClass.goodData.add(good("6901", "可乐", "3.5", "广东"));
        ConstantClass.goodData.add(good("6902", "牛奶", "12", "内蒙古"));
        ConstantClass.goodData.add(good("6903", "雪碧", "3", "广东"));
        // Only the second row, 牛奶, gets a specification and supplier, and the row test reads that
        // specification back at adapter position 1.
        ConstantClass.goodData.get(1).setgoodstandard("250ml*12");
        ConstantClass.goodData.get(1).setsupplier("蒙牛");
        activity = Robolectric.buildActivity(GoodListActivity.class).setup().get();
        list = activity.findViewById(R.id.listView_info);
    }

    @Test
    public void sortsByPriceFiltersByOriginAndSearches() {
        // an imported row without a price sorts as 0
        ConstantClass.goodData.get(2).setPrice("");
        // With 雪碧's price blanked it counts as 0, so descending gives 牛奶 (12), 可乐 (3.5), 雪碧 (0).
        pick(activity.findViewById(R.id.name_TextView), "价格降序");
        assertShown(list, "牛奶", "可乐", "雪碧");
        // Filtering to 广东 drops 牛奶 from 内蒙古 and keeps the descending order of the other two.
        pick(activity.findViewById(R.id.name_adress), "广东");
        assertShown(list, "可乐", "雪碧");
        // Ascending over the filtered rows puts 雪碧 at 0 before 可乐 at 3.5.
        pick(activity.findViewById(R.id.name_TextView), "价格升序");
        assertShown(list, "雪碧", "可乐");
        // 全部 brings 牛奶 back at the end of the ascending order: 0, 3.5, 12.
        pick(activity.findViewById(R.id.name_adress), "全部");
        assertShown(list, "雪碧", "可乐", "牛奶");
        // The name sort replaces the price order, and the assertion pins the order it yields for
        // these three names.
        pick(activity.findViewById(R.id.name_TextView), "品名排序");
        assertShown(list, "可乐", "牛奶", "雪碧");

        ((SearchView) activity.findViewById(R.id.serchview)).setQuery("奶", false);
        // setQuery is called without submitting, so the list has to filter on the text change
        // alone; only 牛奶 contains 奶.
        assertShown(list, "牛奶");
    }

    @Test
    public void rowShowsTheSpecificationAndOpensEditAndDetail() {
        // getView with a null convert view builds a fresh row for position 1 (牛奶), and its label
        // puts the 规格： prefix before the value set in open.
        TextView spec = list.getAdapter().getView(1, null, list).findViewById(R.id.textView_specification);
        assertEquals("规格：250ml*12", spec.getText().toString());

        // Taps the 牛奶 row through the list's item click listener, with position and id both 1.
        list.performItemClick(null, 1, 1);
        assertEquals(GoodUpdate.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Identity, not equality: the edit screen gets the very object held in goodData, so
        // changes made through goodClass land in the list's row.
        assertTrue(ConstantClass.goodClass == ConstantClass.goodData.get(1));

        // The image_print view of row 2 (雪碧) opens the detail screen and leaves that row in
        // goodClass.
        list.getAdapter().getView(2, null, list).findViewById(R.id.image_print).performClick();
        assertEquals(PrintGoodDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("雪碧", ConstantClass.goodClass.getgoodName());
    }

    @Test
    public void deleteAllEmptiesTheTableAndTheList() {
        // The rows are written first so the delete has stored rows to remove; the handle opened
        // with false is the table the last assertion reads back, while PrintHistoryTest uses true
        // for the history.
        new GoodDataHandle(activity, false).writeToDatabase(ConstantClass.goodData);
        activity.findViewById(R.id.fbDeleteAll).performClick();
        // The delete waits on a confirmation dialog, and confirm accepts it and runs the looper.
        Lists.confirm();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, new GoodDataHandle(activity, false).readToDatabase().size());
    }
}
