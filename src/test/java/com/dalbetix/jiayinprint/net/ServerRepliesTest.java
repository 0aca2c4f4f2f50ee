package com.dalbetix.jiayinprint.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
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
import com.dalbetix.jiayinprint.UtilTools.OkHttp3Handle;
import com.dalbetix.jiayinprint.UtilTools.PictureConvertBitmap;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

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
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Collects each reply (or failure) of an OkHttp3Handle call. */
    static class Replies implements Callback {
        final List<String> bodies = new CopyOnWriteArrayList<>();
        final List<Thread> threads = new CopyOnWriteArrayList<>();

        @Override
        public void onFailure(Call call, IOException e) {
            threads.add(Thread.currentThread());
            bodies.add("failure: " + e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            threads.add(Thread.currentThread());
            bodies.add(response.body().string());
        }
    }

    @Test
    public void offsetGetFillsAndStoresTheOffsetsOrZerosWhenTheServerHasNone() throws Exception {
        OffsetHandle handle = new OffsetHandle(activity);
        Offset known = new Offset();
        handle.getTemplateoffset("2001", "ep58", "dz", known);
        Offset unknown = new Offset();
        handle.getTemplateoffset("9999", "ep16", "zf", unknown);
        android.content.SharedPreferences prefs = activity.getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE);
        await(() -> prefs.getString("zhongnengprinter_offsetup_dz", null) != null
                && prefs.getString("zhongnengprinter_offsetup_zf", null) != null);

        assertEquals("12", known.offsettop);
        assertEquals("0", known.offsetleft);
        Offset stored = new Offset();
        handle.offsetGet(stored, "dz");
        assertEquals("12", stored.offsettop);
        assertEquals("ep16", unknown.devicetype);
        assertEquals("0", unknown.offsettop);
    }

    @Test
    public void authorisationCodeDownloadFillsSmokeinfoAndAnUnknownCodeIsRefused() throws Exception {
        List<Integer> what = new CopyOnWriteArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                what.add(msg.what);
            }
        };
        new LoadData(activity, handler).getSmokeData("ZN20240002");
        await(() -> what.size() == 1);
        assertEquals(0, (int) what.get(0));
        ArrayList<SmokeClass> rows = new SmokeDataHandle(activity, false).readToDatabase();
        assertEquals(3, rows.size());
        SmokeClass first = rows.get(0);
        assertEquals("6901234100068", first.getCode());
        assertEquals("松涛(软)", first.getName());
        assertEquals("8.00", first.getPrice());
        assertEquals("江西", first.getMadeaddress());
        assertEquals("6901234200065", first.gettiaocode());
        assertEquals("80.00", first.gettiaoprice());

        new LoadData(activity, handler).getSmokeData("ZN00000000");
        await(() -> what.size() == 2);
        assertEquals(1, (int) what.get(1));
    }

    @Test
    public void templateUploadAndOffsetSaveAreStoredByTheServer() throws Exception {
        String marker = "net-" + System.nanoTime();
        File xml = new File(ConstantClass.ROOT_PATH, "upload.xml");
        String text = "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>\n<LPAPI>\n\t<Job height=\"30.0\" width=\"40.0\" name=\""
                + marker + "\" printDirect=\"0\">\n\t\t<Page>\n\t\t</Page>\n\t</Job>\n</LPAPI>";
        Files.write(xml.toPath(), text.getBytes(StandardCharsets.UTF_8));
        String offsetLeft = String.valueOf(System.nanoTime() % 97);
        // The fields TemplateDetailActivity sends for its admin upload and offset save.
        HashMap<String, String> upload = new HashMap<>();
        upload.put("method", "classtemplate.fileUpload");
        upload.put("infoId", "net-test");
        HashMap<String, String> save = new HashMap<>();
        save.put("method", "offset.saveorupdate");
        save.put("infoId", "net-test");
        save.put("devicetype", "ep88");
        save.put("offsetleft", offsetLeft);
        save.put("offsetright", "0");
        save.put("offsettop", "8");
        save.put("offsetbottom", "0");
        Replies replies = new Replies();
        new OkHttp3Handle().nonSyncPostUploadFile(upload, replies, "https://server.example:8088/WxHander.ashx", xml.getPath());
        new OkHttp3Handle().nonSyncPost(save, replies, "https://server.example:8088/WxHander.ashx");
        await(() -> replies.bodies.size() == 2);
        assertTrue(replies.bodies.toString(), replies.bodies.contains("1"));

        String downloaded = PictureConvertBitmap.urlToxml("https://server.example:8088/templates/net-test.xml", "net-test");
        assertEquals(text, new String(Files.readAllBytes(Paths.get(downloaded)), StandardCharsets.UTF_8));
        Offset offset = new Offset();
        new OffsetHandle(activity).getTemplateoffset("net-test", "ep88", "zn", offset);
        await(() -> offset.offsetleft != null);
        assertEquals(offsetLeft, offset.offsetleft);
        assertEquals("8", offset.offsettop);
    }

    @Test
    public void aRequestThatCannotBeBuiltFailsOnAWorkerThread() throws Exception {
        HashMap<String, String> feedback = new HashMap<>();
        feedback.put("method", "feedBack.set");
        Replies replies = new Replies();
        new OkHttp3Handle().nonSyncPost(feedback, replies, "");
        await(() -> replies.bodies.size() == 1);
        assertTrue(replies.bodies.get(0).startsWith("failure: java.io.IOException"));
        assertNotSame(Looper.getMainLooper().getThread(), replies.threads.get(0));
    }

    @Test
    public void firmwareFilesComeWithALengthThePushCanSend() throws Exception {
        for (String model : new String[]{"EP88", "EP68", "EP58", "EP16", "EPQITA"}) {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://downloads.example/printerpro/" + model + ".bin").openConnection();
            assertEquals(200, connection.getResponseCode());
            int length = connection.getContentLength();
            assertTrue(length > 0 && length <= 0xFFFFFF);
            byte[] body = connection.getInputStream().readAllBytes();
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/printerpro/" + model + ".bin")), body);
        }
    }
}
