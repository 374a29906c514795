package com.dalrevel.ucbpms.delhitrafficpolice;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of screens that register this device for push messages.
 */
public abstract class MyActivity extends AppCompatActivity {

    /**
     * Each subclass supplies registerGCM; what the returned string holds is up to that subclass.
     */
    public abstract String registerGCM();
}
