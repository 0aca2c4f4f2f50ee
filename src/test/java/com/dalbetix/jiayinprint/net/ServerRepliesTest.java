/*
 * Calls the app's network classes directly under a plain Activity: OffsetHandle, LoadData and its
 * inner HttpConnSoap. It checks the parsed replies and what they leave in shared preferences, the
 * smoke table and handler messages. ROOT_PATH is set to the activity's external files folder
 * before each test. await, also used by ScreenFetchTest, runs the main looper in a loop until the
 * condition holds and fails after 60 seconds.
 */
package com.dalbetix.jiayinprint.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.LoadData;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Each stand-in server reply parsed by the app's own network code (run under build/with-server.sh). */
@RunWith(RobolectricTestRunner.class)
public class ServerRepliesTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstantClass.ROOT_PATH = activity.getExternalFilesDir(null).getAbsolutePath();
    }

    /** Runs the main looper until done (network callbacks come back on worker threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 60 seconds of budget, checked after each run of the looper, with a 20 ms sleep per
        // round.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            // Fails with timed out once the deadline passes while the condition is still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void offsetGetFillsAndStoresTheOffsetsOrZerosWhenTheServerHasNone() throws Exception {
        OffsetHandle handle = new OffsetHandle(activity);
        Offset known = new Offset();
        // Each lookup fills the Offset passed to it; the second asks for a combination the server
        // has no record for.
        handle.getTemplateoffset("2001", "ep58", "dz", known);
        Offset unknown = new Offset();
        handle.getTemplateoffset("9999", "ep16", "zf", unknown);
        // Each reply is saved under a key ending in its last argument, dz or zf, so both keys
        // being present means both replies have been handled.
        android.content.SharedPreferences prefs = activity.getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE);
        await(() -> prefs.getString("zhongnengprinter_offsetup_dz", null) != null
                && prefs.getString("zhongnengprinter_offsetup_zf", null) != null);

        // For the first request the server gives a top of 12 and a left of 0.
        assertEquals("12", known.offsettop);
        assertEquals("0", known.offsetleft);
        Offset stored = new Offset();
        // offsetGet reads the stored dz value back into a fresh Offset, so the reply was saved and
        // not only copied into known.
        handle.offsetGet(stored, "dz");
        assertEquals("12", stored.offsettop);
        // With no server record the Offset still takes the requested device type and a top of 0.
        assertEquals("ep16", unknown.devicetype);
        assertEquals("0", unknown.offsettop);
    }

    @Test
    public void authorisationCodeDownloadFillsSmokeinfoAndAnUnknownCodeIsRefused() throws Exception {
        List<Integer> what = new CopyOnWriteArrayList<>();
        // A main-looper handler that records each message's what, in arrival order.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                what.add(msg.what);
            }
        };
        new LoadData(activity, handler).getSmokeData("ZN20240002");
        await(() -> what.size() == 1);
        // what 0 follows a download that fills the smoke table with three rows.
        assertEquals(0, (int) what.get(0));
        ArrayList<SmokeClass> rows = new SmokeDataHandle(activity, false).readToDatabase();
        assertEquals(3, rows.size());
        SmokeClass first = rows.get(0);
        // The first row's fields as parsed from the reply: code, name, price, origin, then the
        // values read by gettiaocode and gettiaoprice.
        assertEquals("6901234100068", first.getCode());
        assertEquals("松涛(软)", first.getName());
        assertEquals("8.00", first.getPrice());
        assertEquals("江西", first.getMadeaddress());
        assertEquals("6901234200065", first.gettiaocode());
        assertEquals("80.00", first.gettiaoprice());

        new LoadData(activity, handler).getSmokeData("ZN00000000");
        await(() -> what.size() == 2);
        // An unknown code is answered with what 1.
        assertEquals(1, (int) what.get(1));
    }

    @Test
    public void handBuiltSoapRequestIsAnswered() throws Exception {
        // GetWebServre takes the method name and matching lists of parameter names and values.
        // HttpConnSoap is an inner class, so it needs a LoadData instance, built with a null
        // handler since no message is awaited.
        ArrayList<String> reply = new LoadData(activity, null).new HttpConnSoap().GetWebServre("GetUserData",
                new ArrayList<>(Arrays.asList("Oper")), new ArrayList<>(Arrays.asList("ZN20240002")));
        assertEquals(1, reply.size());
        // The reply comes back as one string of comma-separated fields, of which this checks a
        // code followed by its name.
        assertTrue(reply.get(0).contains("6901234100068,松涛(软)"));
    }
}
