/*
 * Displays a remote page in a WebView that has pinch and built-in zoom controls, with a back
 * button that closes the screen. A custom WebViewClient loads each clicked link into the same
 * WebView, so the user never leaves the app for a browser.
 */
package com.dalbetix.jiayinprint.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.R;

/**
 * Shows the user agreement and privacy policy page, the same page the first-start privacy dialog
 * in MainActivity shows. Links stay inside the WebView.
 */
public class ProtocalDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocal_detail);

        Button btBack = findViewById(R.id.protocal_btBack);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WebView wv = findViewById(R.id.webViewProtocalDetail);
        // Zoom is turned on in the settings, and the built-in controls on the next line give the
        // on-screen zoom buttons and gestures.
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView;
                // returning true without loading would make links do nothing.
                view.loadUrl(url);
                return true;
            }
        });
        wv.loadUrl("https://www.label-app.example/protocol.html");
    }
}
