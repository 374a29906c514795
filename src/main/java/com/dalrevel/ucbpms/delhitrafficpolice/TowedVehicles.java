package com.dalrevel.ucbpms.delhitrafficpolice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

/**
 * Lists the towed vehicle pits stored in TowedHandler, with buttons that call their numbers.
 */
public class TowedVehicles extends AppCompatActivity {
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = (ListView) findViewById(R.id.list);
        // The store is read once when the screen opens; pits added later show only after
        // reopening.
        list.setAdapter(new FeedAdapter(this, new TowedHandler(this).getAllCity()));
    }
}
