/*
 * Settings menu with three items, each opening its own screen (policy text, the collected-data
 * list and the SDK list), plus a back button that closes the menu.
 */
package com.dalbetix.jiayinprint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.R;
import com.leon.lib.settingview.LSettingItem;

public class ProvitysActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provitys);

        Button btBack = findViewById(R.id.private_btBack);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each item starts its screen without finishing this one, so Back in that screen returns
        // here.
        LSettingItem private_policy = findViewById(R.id.private_policy);
        private_policy.setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                Intent intent = new Intent(ProvitysActivity.this, ProtocalDetailActivity.class);
                startActivity(intent);
            }
        });

        LSettingItem private_info = findViewById(R.id.private_info);
        private_info.setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                // Opens the list whose collected or not-collected status is worked out when that
                // screen is created, so reopening it shows current values.
                Intent intent = new Intent(ProvitysActivity.this, PrivateInfoActivity.class);
                startActivity(intent);
            }
        });

        LSettingItem private_skd = findViewById(R.id.private_skd);
        private_skd.setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                Intent intent = new Intent(ProvitysActivity.this, PrivateSDK.class);
                startActivity(intent);
            }
        });

    }
}
