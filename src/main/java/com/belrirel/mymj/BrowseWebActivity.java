/*
 * Loads the static URL_PT into the WebView; when URL_PT_CAMEFROM is 1, back relaunches the terms
 * screen and finishes this one instead of doing the default back action.
 */
package com.belrirel.mymj;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page AppConfig.URL_PT names. Opened from the terms screen, which finished itself,
 * back leads to the terms screen again.
 */
public class BrowseWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_web);
        WebView webView = findViewById(R.id.id_webview);
        webView.loadUrl(AppConfig.URL_PT);
    }

    @Override
    public void onBackPressed() {
        // Any other value, including the default 0, keeps the normal back behaviour.
        if (AppConfig.URL_PT_CAMEFROM == 1) {
            startActivity(new Intent(BrowseWebActivity.this, TandCoActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
