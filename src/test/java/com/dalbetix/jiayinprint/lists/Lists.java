/*
 * Holds the steps the list tests share: a reset of the static ConstantClass fields, builders for
 * sample smoke and goods rows, loops that run the main looper, and helpers that tap dialog buttons
 * and pick rows. pick and waitUntil poll the looper because some screens fill their pickers or
 * write their tables on worker threads and post the result back. shown and assertShown read the
 * adapter's items, not the row views, so they check the data behind a list rather than what its
 * layout draws.
 */
package com.dalbetix.jiayinprint.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the list tests: clean app state, sample rows, the picker, waiting on worker threads. */
final class Lists {
    private Lists() {
    }

    /**
     * Gives each shared list and current-row object a fresh instance and clears the four strings,
     * so every test starts from the same empty state whatever the previous test left. Tests add
     * their rows after this call.
     */
    static void reset() {
        ConstantClass.smokeDate = new ArrayList<>();
        ConstantClass.goodData = new ArrayList<>();
        ConstantClass.smokeDataPinter = new ArrayList<>();
        ConstantClass.goodDataPrinter = new ArrayList<>();
        ConstantClass.smokeClass = new SmokeClass();
        ConstantClass.goodClass = new GoodClass();
        ConstantClass.username = "";
        ConstantClass.QiTa = "";
        ConstantClass.BiaoJiaQian = "";
        ConstantClass.PayCode = "";
    }

    /**
     * Fills only code, name, price and origin; every other field is left as a new SmokeClass has
     * it.
     */
    static SmokeClass smoke(String code, String name, String price, String address) {
        SmokeClass s = new SmokeClass();
        s.setCode(code);
        s.setName(name);
        s.setPrice(price);
        s.setMadeaddress(address);
        return s;
    }

    /**
     * Same as smoke, for goods; callers set specification and supplier themselves where needed, as
     * GoodListTest does.
     */
    static GoodClass good(String code, String name, String price, String address) {
        GoodClass g = new GoodClass();
        g.setgoodCode(code);
        g.setgoodName(name);
        g.setPrice(price);
        g.setgoodaddress(address);
        return g;
    }

    /**
     * Runs the tasks already queued on the main looper; work posted from other threads only
     * reaches the test through this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (worker threads post back to it). */
    static void waitUntil(BooleanSupplier condition) {
        // 250 rounds of idle plus a 20 ms sleep allow about 5 seconds before the test fails. The
        // check follows idle, so a result posted during a sleep is seen on the next round.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Wrapped so callers need not declare InterruptedException.
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** Taps the positive button of the dialog shown last (its listener runs through the main looper). */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without this the caller would assert before the dialog's action has run.
        idle();
    }

    /** Opens the picker behind the label, taps the row showing text and confirms. */
    static void pick(View label, String text) {
        for (int attempt = 0; attempt < 100; attempt++) {
            label.performClick();
            idle();
            // Takes the most recent AlertDialog as the picker this click opened.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // The options sit in a ListView somewhere in the dialog's view tree, found depth
            // first.
            ListView list = findList(dialog.getWindow().getDecorView());
            Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Items are compared with equals against the text, so the adapter's items must be
                // the option strings themselves.
                if (text.equals(adapter.getItem(i))) {
                    // Clicking the row selects it; the positive button then applies the choice,
                    // and idle lets the list update before the caller asserts.
                    list.performItemClick(list, i, i);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    idle();
                    return;
                }
            }
            // the options are read from the assets on a worker thread: try again once they are in
            dialog.dismiss();
            // waitUntil with an always-true condition runs the looper once and returns at once,
            // without sleeping.
            waitUntil(() -> true);
        }
        // After 100 tries without a matching row the test fails, naming the missing option.
        fail("no picker row " + text);
    }

    /**
     * Depth-first search that returns the first ListView met, or null when the tree has none, in
     * which case pick fails with a NullPointerException on getAdapter.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The names the list shows, top to bottom. */
    static List<String> shown(ListView list) {
        // Reads the adapter's current items, so a sort or filter shows up as the adapter's present
        // contents.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Anything that is not a SmokeClass is cast to GoodClass, so a list of other items
            // throws ClassCastException.
            names.add(item instanceof SmokeClass ? ((SmokeClass) item).getName() : ((GoodClass) item).getgoodName());
        }
        return names;
    }

    static void assertShown(ListView list, String... names) {
        // Compares as lists, so both count and order must match; for example, expecting 牛奶, 可乐, 雪碧
        // fails if the list shows 可乐 first.
        assertEquals(Arrays.asList(names), shown(list));
    }
}
