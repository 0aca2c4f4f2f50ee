/*
 * Shows a static screen built from layout activity_private_sdk. Its only behavior is a back button
 * that finishes the activity and returns to whichever screen started it.
 */
package com.dalbetix.jiayinprint.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.R;

/**
 * Lists the third-party SDKs the app uses (the list is in the layout).
 */
public class PrivateSDK extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_sdk);

        Button btBack = findViewById(R.id.sdk_btBack);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is handed back to the caller, so the starting screen needs no result
                // handling.
                finish();
            }
        });
    }
}
