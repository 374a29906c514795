/*
 * A menu screen whose four buttons each open another activity: continue, FAQ, about, and the
 * privacy statement. Each listener builds a fresh explicit Intent for its target and calls
 * startActivity without finishing this screen. The options menu comes from menu_continue_screen,
 * and only its settings item is handled here.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class ContinueScreen extends AppCompatActivity {

    Button bfaq,bprivacy,bcon,babout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_screen);

        // These ids must exist in activity_continue_screen. Otherwise findViewById returns null
        // and setting a listener throws.
        bcon = (Button) findViewById(R.id.con);
        bfaq = (Button) findViewById(R.id.faq);
        babout = (Button) findViewById(R.id.about);
        bprivacy = (Button) findViewById(R.id.privacy);

        bcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The con button leads to the GetIntent activity.
                Intent i = new Intent(ContinueScreen.this, GetIntent.class);
                startActivity(i);
            }

        });

        bfaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ContinueScreen.this,FAQScreen.class);
                startActivity(i);
            }
        });

        babout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ContinueScreen.this,AboutScreen.class);
                startActivity(i);
            }
        });

        bprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ContinueScreen.this,PrivacyStatement.class);
                startActivity(i);
            }
        });

    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_continue_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Selecting the settings item is consumed with no action. Every other item goes to the
        // default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
