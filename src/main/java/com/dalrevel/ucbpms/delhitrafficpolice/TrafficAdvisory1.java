package com.dalrevel.ucbpms.delhitrafficpolice;

import android.widget.ListAdapter;

/**
 * Fetches the server's traffic advisories, stores them in DBHandler1 and lists what is stored.
 */
public class TrafficAdvisory1 extends TrafficAlert1 {

    /**
     * Only the endpoint, the store and the adapter change here; fetching and listing come from
     * TrafficAlert1.
     */
    @Override
    String method() {
        return "TRAFFICADVISORY";
    }

    @Override
    void store(String message, String createdTime) {
        AdvisoryTraffic city = new AdvisoryTraffic();
        city.setMessage(message);
        city.setCreated_time(createdTime);
        // Each fetched advisory is appended to DBHandler1 on the background thread.
        new DBHandler1(this).addCity(city);
    }

    @Override
    ListAdapter storedItems() {
        return new AdvisoryAdapter(this, new DBHandler1(this).getAllCity());
    }
}
