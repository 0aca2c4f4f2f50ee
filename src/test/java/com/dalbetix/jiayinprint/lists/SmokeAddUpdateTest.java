/*
 * Fills the EditTexts of the add and update screens through type and presses their save and delete
 * buttons. It then checks the toast, whether the activity finishes, the smoke table read with
 * SmokeDataHandle(false) and the shared ConstantClass.smokeDate. The add test leaves the name out
 * first and reuses the box code 1001 of an existing row, and expects each of those saves to be
 * refused before the third succeeds. The update test sets ConstantClass.smokeClass to the row to
 * edit before building the screen, then builds a second screen to see the saved value come back.
 */
package com.dalbetix.jiayinprint.lists;

import static com.dalbetix.jiayinprint.lists.Lists.smoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.dalbetix.jiayinprint.activity.SmokeAdd;
import com.dalbetix.jiayinprint.activity.SmokeUpdate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Adding a smoke row (required fields, duplicate box code), editing and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class SmokeAddUpdateTest {

    @Before
    public void clean() {
        Lists.reset();
    }

    @Test
    public void addRefusesAMissingFieldAndADuplicateBoxCode() {
        // The duplicate check finds 1001 in smokeDate; nothing is written to the table before the
        // save.
        ConstantClass.smokeDate.add(smoke("1001", "中华", "45", "上海"));
        SmokeAdd add = Robolectric.buildActivity(SmokeAdd.class).setup().get();
        type(add, R.id.uplatehecode_editTextNumber, "1001");
        type(add, R.id.uplatetiaocode_editTextNumber, "6901");
        // Only the two codes are filled, so save refuses with the missing-name toast.
        add.findViewById(R.id.uplate_save).performClick();
        assertEquals("品名不能为空！", ShadowToast.getTextOfLatestToast());

        type(add, R.id.uplatename_editText, "红塔山");
        type(add, R.id.uplateprice_editText, "15");
        type(add, R.id.uplateaddress_editText, "云南");
        type(add, R.id.uplatetprice_editText, "150");
        // Every field is now filled, but box code 1001 matches the existing row, so this refusal
        // comes from the duplicate check.
        add.findViewById(R.id.uplate_save).performClick();
        assertEquals("该条码已添加！", ShadowToast.getTextOfLatestToast());

        // The spaces around 1004 do not reach the stored code, as the later assertion on 1004
        // shows, and the code no longer matches 1001.
        type(add, R.id.uplatehecode_editTextNumber, " 1004 ");
        add.findViewById(R.id.uplate_save).performClick();
        assertTrue(add.isFinishing());
        // The table holds one row, so only the new row is written, while smokeDate now holds both.
        ArrayList<SmokeClass> stored = new SmokeDataHandle(add, false).readToDatabase();
        assertEquals(1, stored.size());
        assertEquals("1004", stored.get(0).getCode());
        // The value typed into uplatetprice_editText is stored as gettiaoprice.
        assertEquals("150", stored.get(0).gettiaoprice());
        assertEquals(2, ConstantClass.smokeDate.size());
    }

    @Test
    public void updateSavesTheEditsAndDeleteRemovesTheRow() {
        ConstantClass.smokeDate.add(smoke("1001", "中华", "45", "上海"));
        ConstantClass.smokeDate.add(smoke("1002", "芙蓉王", "25", "湖南"));
        // The screen edits whatever smokeClass points at, here 芙蓉王 at index 1, as the name check
        // below confirms.
        ConstantClass.smokeClass = ConstantClass.smokeDate.get(1);
        SmokeUpdate update = Robolectric.buildActivity(SmokeUpdate.class).setup().get();
        // The table is filled after the screen is built but before save, so the update has a
        // stored row to change, with 芙蓉王 at table index 1.
        new SmokeDataHandle(update, false).writeToDatabase(ConstantClass.smokeDate);
        assertEquals("芙蓉王", ((EditText) update.findViewById(R.id.uplatename_editText)).getText().toString());
        type(update, R.id.uplatetiaocode_editTextNumber, "6902");
        type(update, R.id.uplatetprice_editText, "250");
        type(update, R.id.uplateprice_editText, "26");
        update.findViewById(R.id.uplate_save).performClick();
        assertTrue(update.isFinishing());
        // Row 1 of the table carries the new price 26.
        assertEquals("26", new SmokeDataHandle(update, false).readToDatabase().get(1).getPrice());

        // A second screen built on the same smokeClass shows 26, so the save also changed the
        // shared object.
        SmokeUpdate again = Robolectric.buildActivity(SmokeUpdate.class).setup().get();
        assertEquals("26", ((EditText) again.findViewById(R.id.uplateprice_editText)).getText().toString());
        again.findViewById(R.id.uplate_delete).performClick();
        // Delete asks for confirmation, and confirm accepts it.
        Lists.confirm();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // One row is left in both the table and smokeDate, so only 芙蓉王 is gone.
        assertEquals(1, new SmokeDataHandle(again, false).readToDatabase().size());
        assertEquals(1, ConstantClass.smokeDate.size());
    }

    /**
     * Replaces the field's whole text, so a second call overwrites the first, as the box code
     * going from 1001 to 1004 shows.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
