/*
 * Shows one string resource in a single TextView, and subclasses choose which by overriding
 * text().
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the frequently asked questions.
 */
public class FAQScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        TextView tpage = (TextView) findViewById(R.id.page);
        tpage.setText(text());
    }

    /**
     * Returns a resource id, not text; AboutScreen and PrivacyStatement return their own.
     */
    int text() {
        return R.string.faq_text;
    }
}
