/*
 * Drives the goods add and edit screens through their text fields and save buttons, then checks
 * toasts, whether the screen finishes, the stored rows and the static goods list. The add test
 * seeds only the in-memory list, so the duplicate barcode is caught while the database ends up
 * holding just the new row. The update test writes both rows to the database, edits the first, and
 * deletes it from a reopened screen after confirming a dialog.
 */
package com.dalbetix.jiayinprint.lists;

import static com.dalbetix.jiayinprint.lists.Lists.good;
import static com.dalbetix.jiayinprint.lists.SmokeAddUpdateTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.activity.GoodAdd;
import com.dalbetix.jiayinprint.activity.GoodUpdate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Adding goods (required fields, duplicate barcode), editing and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class GoodAddUpdateTest {

    @Before
    public void clean() {
        Lists.reset();
    }

    @Test
    public void addRefusesAMissingFieldAndADuplicateBarcode() {
        // Only the static list holds this row; the database starts empty.
        ConstantClass.goodData.add(good("6901", "可乐", "3.5", "广东"));
        GoodAdd add = Robolectric.buildActivity(GoodAdd.class).setup().get();
        type(add, R.id.uplatehecode_editTextNumber, "6901");
        type(add, R.id.uplatename_editText, "橙汁");
        add.findViewById(R.id.uplate_save).performClick();
        // Price is still empty, so save stops with a required-field toast and the screen stays
        // open.
        assertEquals("盒价不能为空！", ShadowToast.getTextOfLatestToast());

        type(add, R.id.uplateprice_editText, "6");
        type(add, R.id.uplateaddress_editText, "浙江");
        add.findViewById(R.id.uplate_save).performClick();
        // All required fields are now filled, but barcode 6901 is already in the list, so the save
        // is refused.
        assertEquals("该商品已添加！", ShadowToast.getTextOfLatestToast());

        // A new barcode plus a unit value, which is checked later in the stored row.
        type(add, R.id.uplatehecode_editTextNumber, "6905");
        type(add, R.id.uplateguige_editText, "1L");
        add.findViewById(R.id.uplate_save).performClick();
        // A successful save finishes the screen.
        assertTrue(add.isFinishing());
        ArrayList<GoodClass> stored = new GoodDataHandle(add, false).readToDatabase();
        assertEquals(1, stored.size());
        // The new row is stored with collect flag "0", meaning it is not starred.
        assertEquals("6905/橙汁/1L/0", stored.get(0).getgoodCode() + "/" + stored.get(0).getgoodName()
                + "/" + stored.get(0).getgoodstandard() + "/" + stored.get(0).getCollect());
        // The static list now holds both the seeded row and the new one.
        assertEquals(2, ConstantClass.goodData.size());
    }

    @Test
    public void updateSavesTheEditsAndDeleteRemovesTheRow() {
        ConstantClass.goodData.add(good("6901", "可乐", "3.5", "广东"));
        ConstantClass.goodData.add(good("6902", "牛奶", "12", "内蒙古"));
        // The screen edits the current goods row, here the first one.
        ConstantClass.goodClass = ConstantClass.goodData.get(0);
        GoodUpdate update = Robolectric.buildActivity(GoodUpdate.class).setup().get();
        // Both rows go to the database after setup, so the save updates an existing row.
        new GoodDataHandle(update, false).writeToDatabase(ConstantClass.goodData);
        // Clearing the price makes the next save show the price-required toast.
        type(update, R.id.uplateprice_editText, "");
        update.findViewById(R.id.uplate_save).performClick();
        assertEquals("价格不能为空！", ShadowToast.getTextOfLatestToast());
        type(update, R.id.uplateprice_editText, "4");
        type(update, R.id.shengchanshang_editText, "太古");
        update.findViewById(R.id.uplate_save).performClick();
        assertTrue(update.isFinishing());
        GoodClass stored = new GoodDataHandle(update, false).readToDatabase().get(0);
        // Both the new price and the supplier field are saved.
        assertEquals("4/太古", stored.getPrice() + "/" + stored.getsupplier());

        GoodUpdate again = Robolectric.buildActivity(GoodUpdate.class).setup().get();
        // Reopening the screen shows the saved price.
        assertEquals("4", ((EditText) again.findViewById(R.id.uplateprice_editText)).getText().toString());
        again.findViewById(R.id.uplate_delete).performClick();
        // Delete asks first; confirming the dialog removes the first row, leaving the second row
        // in both the database and the static list.
        Lists.confirm();
        assertEquals("6902", new GoodDataHandle(again, false).readToDatabase().get(0).getgoodCode());
        assertEquals(1, ConstantClass.goodData.size());
    }
}
