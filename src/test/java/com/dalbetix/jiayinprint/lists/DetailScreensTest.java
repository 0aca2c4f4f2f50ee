/*
 * Each test builds a template holding one text control, puts it in a static template slot, and
 * opens a detail screen for a seeded cigarette row, a goods row or a pay code. Typing into the
 * screen's fields must change the control's content right away and be saved to shared preferences
 * or the database. A second instance of the same screen must then show the saved values. The
 * cigarette test also sets a print offset through a dialog and opens the template editor with
 * extras.
 */
package com.dalbetix.jiayinprint.lists;

import static com.dalbetix.jiayinprint.lists.Lists.good;
import static com.dalbetix.jiayinprint.lists.Lists.smoke;
import static com.dalbetix.jiayinprint.lists.SmokeAddUpdateTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.CTemplateControl.TextControl;
import com.dalbetix.jiayinprint.DataItem.GoodToControllClass;
import com.dalbetix.jiayinprint.DataItem.TemplatePrintPropertyItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.activity.PrintDetailActivity;
import com.dalbetix.jiayinprint.activity.PrintGoodDetailActivity;
import com.dalbetix.jiayinprint.activity.PrintPayDetailActivity;
import com.dalbetix.jiayinprint.paremsetting.TextParamSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** The label detail screens preview the item on its template and keep edits after reopening. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    /**
     * Set by template(), so each test calls template() before reading it; tests read it after the
     * screen runs to see what the screen wrote into the control.
     */
    private TextControl label;

    @Before
    public void clean() {
        Lists.reset();
    }

    /** A 40 x 30 template with one text control showing the item's field of the given kind. */
    private TemplatePrintPropertyItem template() {
        // The text control gets an AppCompat context before any detail screen exists.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        label = new TextControl(host);
        TemplatePrintPropertyItem item = new TemplatePrintPropertyItem();
        item.setName("t");
        item.setLenght(40);
        item.setHeight(30);
        // A 320 by 240 bitmap is set on the item alongside its 40 by 30 size.
        item.setBitmap(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        ArrayList<BaseControl> controls = new ArrayList<>();
        controls.add(label);
        item.setBaseControls(controls);
        return item;
    }

    @Test
    public void smokeLabelPreviewsEditsOffsetsAndOpensTheEditor() {
        // The template and the current row are both set before the screen is built.
        ConstantClass.templatePrintPropertyItemSmoke = template();
        ConstantClass.smokeDate.add(smoke("1001", "中华", "45", "上海"));
        ConstantClass.smokeClass = ConstantClass.smokeDate.get(0);
        PrintDetailActivity detail = Robolectric.buildActivity(PrintDetailActivity.class).setup().get();
        // The database gets the row only now; the back button later updates this stored row.
        new SmokeDataHandle(detail, false).writeToDatabase(ConstantClass.smokeDate);
        // Opening the screen alone already puts the row's name into the text control.
        assertEquals("中华", label.getMContent());
        assertNotNull(((ImageView) detail.findViewById(R.id.yulan_imageView)).getDrawable());

        // type is SmokeAddUpdateTest's helper for entering text into a field.
        type(detail, R.id.name_editText, "中华(软)");
        type(detail, R.id.qita_editText, "特价");
        assertEquals("中华(软)", label.getMContent());
        // The extra text goes to shared preferences, not to the row.
        assertEquals("特价", prefs(detail).getString("zhongnengprinter_qita", null));
        detail.findViewById(R.id.btBack).performClick();
        // Back saves the edited name into the stored row.
        assertEquals("中华(软)", new SmokeDataHandle(detail, false).readToDatabase().get(0).getName());

        // A fresh screen reads the saved name back into its field.
        PrintDetailActivity again = Robolectric.buildActivity(PrintDetailActivity.class).setup().get();
        assertEquals("中华(软)", text(again, R.id.name_editText));
        // offsets are shown in dots / 8 and stored x 8
        again.findViewById(R.id.btChoce).performClick();
        AlertDialog offsets = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) offsets.findViewById(R.id.edit_up)).setText("3");
        Lists.confirm();
        // Typing 3 gives 24, stored as a string both in preferences and on the template's offset.
        assertEquals("24", prefs(again).getString("zhongnengprinter_offsetup_zn", null));
        assertEquals("24", ConstantClass.templatePrintPropertyItemSmoke.getOffset().offsettop);

        // The edit button starts the editor with the template and the current row, including its
        // edited name, as extras.
        again.findViewById(R.id.btBianJi).performClick();
        Intent editor = shadowOf(again).getNextStartedActivity();
        assertEquals(PaintTemplateActivity.class.getName(), editor.getComponent().getClassName());
        // 40 is the template length set in template().
        assertEquals(40f, ((TemplatePropertyItem) editor.getSerializableExtra("TemplatePropertyItem")).getLenght(), 0f);
        assertEquals("中华(软)", ((GoodToControllClass) editor.getSerializableExtra("GoodToControllClass")).getName());
    }

    @Test
    public void goodsLabelKeepsEditsAndThePriceTagText() {
        ConstantClass.templatePrintPropertyItemGood = template();
        ConstantClass.goodData.add(good("6901", "可乐", "3.5", "广东"));
        ConstantClass.goodClass = ConstantClass.goodData.get(0);
        PrintGoodDetailActivity detail = Robolectric.buildActivity(PrintGoodDetailActivity.class).setup().get();
        new GoodDataHandle(detail, false).writeToDatabase(ConstantClass.goodData);
        assertEquals("可乐", label.getMContent());

        type(detail, R.id.name_editText, "可乐330ml");
        type(detail, R.id.biaojiaqian_editText, "便利店");
        assertEquals("可乐330ml", label.getMContent());
        detail.findViewById(R.id.btBack).performClick();
        assertEquals("可乐330ml", new GoodDataHandle(detail, false).readToDatabase().get(0).getgoodName());
        assertEquals("便利店", prefs(detail).getString("zhongnengprinter_biaojiaqian", null));

        PrintGoodDetailActivity again = Robolectric.buildActivity(PrintGoodDetailActivity.class).setup().get();
        assertEquals("可乐330ml", text(again, R.id.name_editText));
        assertEquals("便利店", text(again, R.id.biaojiaqian_editText));
    }

    @Test
    public void payLabelKeepsTheCodeAndPreviewsIt() {
        ConstantClass.templatePrintPropertyItemPay = template();
        // Sets the control's content kind to pay code before the screen is built, so the typed
        // code lands in this control.
        TextParamSetting payCode = (TextParamSetting) label.CreateParamSetting();
        payCode.fontContentType = "PayCode";
        label.paramSettingChange(payCode);
        PrintPayDetailActivity detail = Robolectric.buildActivity(PrintPayDetailActivity.class).setup().get();
        type(detail, R.id.pay_editText, "wxp://f2f0abc");
        assertEquals("wxp://f2f0abc", label.getMContent());
        assertEquals("wxp://f2f0abc", prefs(detail).getString("zhongnengprinter_paycode", null));
        detail.findViewById(R.id.btBack).performClick();

        PrintPayDetailActivity again = Robolectric.buildActivity(PrintPayDetailActivity.class).setup().get();
        assertEquals("wxp://f2f0abc", text(again, R.id.pay_editText));
        // After reopening, the preview image is drawn from the saved code.
        assertNotNull(((ImageView) again.findViewById(R.id.yulan_imageView)).getDrawable());
    }

    /**
     * Reads an EditText's current text as a string.
     */
    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * The preferences file that all three screens write to.
     */
    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE);
    }
}
