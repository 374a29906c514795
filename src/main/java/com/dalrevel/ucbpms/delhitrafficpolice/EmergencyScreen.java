/*
 * Shows eleven image buttons, each of which dials its own fixed number directly. Every click
 * handler builds an ACTION_CALL intent for a tel: URI and hands it to placeCall. That method
 * either starts the call or, when CALL_PHONE is not yet granted, asks for the permission and
 * leaves the tap unanswered. The screen also inflates an options menu whose settings item is
 * consumed without any action.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

public class EmergencyScreen extends AppCompatActivity {
    /**
     * One field per dial button, all assigned in onCreate before their listeners are set.
     */
    ImageButton bcontrol,bfire,bambulance,bsix,bhelp,bsenior,bvigilance,beyes,bwomen,bpersons,bmissing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_screen);

        // Each id must exist in activity_emergency_screen; findViewById returns null otherwise,
        // and the matching setOnClickListener call below then throws.
        bcontrol = (ImageButton) findViewById(R.id.control);
        bfire = (ImageButton) findViewById(R.id.by);
        bambulance = (ImageButton) findViewById(R.id.ambulance);
        bsix = (ImageButton) findViewById(R.id.tsix);
        bhelp = (ImageButton) findViewById(R.id.thelp);
        bsenior = (ImageButton) findViewById(R.id.senior);
        bvigilance = (ImageButton) findViewById(R.id.vigilance);
        beyes = (ImageButton) findViewById(R.id.eyes);
        bwomen = (ImageButton) findViewById(R.id.women);
        bpersons = (ImageButton) findViewById(R.id.persons);
        bmissing = (ImageButton) findViewById(R.id.missing);

        bcontrol.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Numbers are strings, not ints, so the digits reach the tel: URI exactly as
                // written.
                String phnum1="100";
                // ACTION_CALL dials without the user confirming, which needs the CALL_PHONE
                // permission. On newer Android versions that permission must also be granted at
                // runtime, so placeCall asks for it first.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The tel: scheme is what makes the call action treat the data as a number to
                // dial.
                callIntent.setData(Uri.parse("tel:" + phnum1));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when placeCall is handed
                // a Context that is not an Activity.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passing this activity matters: placeCall casts the context to Activity when it
                // has to ask for the permission.
                placeCall(EmergencyScreen.this, callIntent);

            }
        });

        // Same steps as the handler above, differing only in the number; a change to the dialling
        // logic has to be made in all eleven handlers.
        bfire.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phnum2="101";
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phnum2));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                placeCall(EmergencyScreen.this, callIntent);

            }
        });

        bambulance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phnum3="102";
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phnum3));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                placeCall(EmergencyScreen.this, callIntent);

            }
        });

        bsix.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phnum4="1095";
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phnum4));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                placeCall(EmergencyScreen.this, callIntent);

            }
        });

        bhelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The leading zero survives because the number stays a string; parsing it as a
                // number would drop it.
                String phnum5="01125844444";
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phnum5));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                placeCall(EmergencyScreen.this, callIntent);

            }
        });

        bsenior.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phnum6="1291";
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phnum6));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                placeCall(EmergencyScreen.this, callIntent);

            }
        });

        bvigilance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phnum7="1064";
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phnum7));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                placeCall(EmergencyScreen.this, callIntent);

            }
        });

        beyes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phnum8="1090";
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phnum8));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                placeCall(EmergencyScreen.this, callIntent);

            }
        });

        bwomen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phnum9="1091";
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phnum9));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                placeCall(EmergencyScreen.this, callIntent);

            }
        });

        bpersons.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phnum10="1093";
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phnum10));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                placeCall(EmergencyScreen.this, callIntent);

            }
        });

        bmissing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phnum11="1094";
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phnum11));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                placeCall(EmergencyScreen.this, callIntent);

            }
        });

    }


    /**
     * Places the call once CALL_PHONE is granted; until then it asks for the permission, and the
     * call is placed on the next tap.
     */
    static void placeCall(Context context, Intent callIntent) {
        // The permission is checked on every tap, so revoking it in system settings takes effect
        // on the next press. Otherwise the context is cast to Activity and asked for CALL_PHONE
        // with request code 1, so a non-Activity context would throw ClassCastException there.
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // Runs only when the check above passes; no result from the call is read back.
            context.startActivity(callIntent);
        } else {
            ((Activity) context).requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_emergency_screen, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without any action, so it never reaches the
            // superclass.
            return true;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
