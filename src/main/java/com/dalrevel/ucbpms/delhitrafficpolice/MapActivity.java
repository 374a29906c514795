/*
 * Builds a directions address from the two place names in the starting intent, adding ", New
 * Delhi" to each, and loads it in a WebView with JavaScript on.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the route from the "fromloc" place to the "toloc" place on a maps directions page.
 */
public class MapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String from = getIntent().getStringExtra("fromloc");
        String to = getIntent().getStringExtra("toloc");
        WebView web = (WebView) findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        // Uri.encode escapes the comma and spaces, so "Saket" goes in as Saket%2C%20New%20Delhi.
        web.loadUrl("https://maps.google.com/maps?saddr=" + Uri.encode(from + ", New Delhi")
                + "&daddr=" + Uri.encode(to + ", New Delhi"));
    }
}
