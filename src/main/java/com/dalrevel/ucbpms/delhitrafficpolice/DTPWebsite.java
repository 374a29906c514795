/*
 * Opens a web page in the screen's own WebView, reading the address from address() once, after the
 * layout is set.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the traffic police website.
 */
public class DTPWebsite extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView web = (WebView) findViewById(R.id.web);
        // With a WebViewClient set, clicked links load in this view instead of leaving for a
        // browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(address());
    }

    /**
     * FacebookScreen, TwitterScreen and LostReport override this.
     */
    String address() {
        return ApplicationConstants.SERVER_URL + "/";
    }
}
