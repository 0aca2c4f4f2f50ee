/*
 * Clicks each entry of ProvitysActivity and builds the started screen from its intent. The checks
 * cover the protocol WebView's loaded URL and its back button, the three-row information table
 * built from ConstantClass values, and the SDK list text.
 */
package com.dalbetix.jiayinprint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.activity.PrivateInfoActivity;
import com.dalbetix.jiayinprint.activity.PrivateSDK;
import com.dalbetix.jiayinprint.activity.ProtocalDetailActivity;
import com.dalbetix.jiayinprint.activity.ProvitysActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy menu opens the protocol page, the information table and the SDK list. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyMenuTest {

    @Test
    public void menuOpensProtocolInfoTableAndSdkPage() {
        // The menu stays alive across the three clicks; each getNextStartedActivity returns the
        // intent from the click before it.
        ProvitysActivity menu = Robolectric.buildActivity(ProvitysActivity.class).setup().get();

        menu.findViewById(R.id.private_policy).performClick();
        Intent protocol = shadowOf(menu).getNextStartedActivity();
        assertEquals(ProtocalDetailActivity.class.getName(), protocol.getComponent().getClassName());
        // Built from the started intent, so the page gets the extras the menu put in.
        ProtocalDetailActivity page = Robolectric.buildActivity(ProtocalDetailActivity.class, protocol).setup().get();
        assertEquals("https://www.label-app.example/protocol.html",
                shadowOf((WebView) page.findViewById(R.id.webViewProtocalDetail)).getLastLoadedUrl());
        page.findViewById(R.id.protocal_btBack).performClick();
        // The back button finishes the protocol page.
        assertTrue(page.isFinishing());

        // These three values are joined with underscores into the content of row 1, giving
        // G1_U1_P1.
        ConstantClass.goodcode = "G1";
        ConstantClass.username = "U1";
        ConstantClass.paycode = "P1";
        menu.findViewById(R.id.private_info).performClick();
        Intent info = shadowOf(menu).getNextStartedActivity();
        assertEquals(PrivateInfoActivity.class.getName(), info.getComponent().getClassName());
        ListView table = Robolectric.buildActivity(PrivateInfoActivity.class, info).setup().get()
                .findViewById(R.id.listView_info);
        assertEquals(3, table.getAdapter().getCount());
        assertEquals("G1_U1_P1", ((com.dalbetix.jiayinprint.DataItem.PrivateClass) table.getAdapter().getItem(1)).getContent());

        menu.findViewById(R.id.private_skd).performClick();
        Intent sdk = shadowOf(menu).getNextStartedActivity();
        assertEquals(PrivateSDK.class.getName(), sdk.getComponent().getClassName());
        // The whole sdk_list text is searched, so order and the wording around the names do not
        // matter.
        String list = ((TextView) Robolectric.buildActivity(PrivateSDK.class, sdk).setup().get()
                .findViewById(R.id.sdk_list)).getText().toString();
        assertTrue(list.contains("Huawei Scan Kit") && list.contains("FastBle") && list.contains("Apache POI"));
    }
}
