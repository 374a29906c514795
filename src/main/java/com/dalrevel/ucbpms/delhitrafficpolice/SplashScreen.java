/*
 * With a connection, fetches master data on a background task and then moves on; without one,
 * moves on at once. Each local store is filled only while it is empty, so rows stored by an
 * earlier launch are kept. Either way, openNext picks the next screen from a saved user name and
 * closes the splash.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Launcher: when online it fills the place, offence and pit stores that are still empty from the
 * server's master data, then opens registration on the first run and ContinueScreen after it.
 */
public class SplashScreen extends AppCompatActivity {
    private static final String TAG = "Message";
    /**
     * The response is read as a JSON array whose first object holds the master tables under these
     * names.
     */
    private String FEED_URL = ApplicationConstants.SERVER_URL + "/getupdates.php?OFFENCEMASTER=[appversion]&GOOGLELOCATION=[appversion]&PITLOCATION=[appversion]&FAREMASTER=[appversion";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Offline, the stores stay as earlier launches left them.
        if (validNet()) {
            new AsyncHttpTask().execute(FEED_URL);
        } else {
            openNext();
        }
    }

    public boolean validNet() {
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, hence the check before
        // isConnected.
        return (networkInfo != null && networkInfo.isConnected());
    }

    void openNext() {
        SharedPreferences sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // A saved "susername" marks a finished registration; without it, as on a first run, the
        // user goes to RegisterScreen.
        if (sharedpreferences.getString("susername", null) == null) {
            startActivity(new Intent(SplashScreen.this, RegisterScreen.class));
        } else {
            startActivity(new Intent(SplashScreen.this, ContinueScreen.class));
        }
        // finish removes the splash, so Back from the next screen does not return here.
        finish();
    }

    public class AsyncHttpTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            // Stays 0 unless the whole response is parsed; onPostExecute does not read it.
            Integer result = 0;
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse httpResponse = httpclient.execute(new HttpGet(params[0]));
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    // A missing GOOGLELOCATION, OFFENCEMASTER or PITLOCATION key makes
                    // getJSONArray throw, which stops the fill at that store.
                    JSONObject master = new JSONArray(EntityUtils.toString(httpResponse.getEntity())).getJSONObject(0);
                    UpdateHandler places = new UpdateHandler(SplashScreen.this);
                    // A count of 0 is the only trigger, so a store holding even one row is never
                    // refreshed here.
                    if (places.getCityCount() == 0) {
                        JSONArray items = master.getJSONArray("GOOGLELOCATION");
                        for (int i = 0; i < items.length(); i++) {
                            // optString gives an empty string for a missing "value", and such a
                            // place is still added.
                            places.addCity(items.getJSONObject(i).optString("value"));
                        }
                    }
                    OffenceHandler offences = new OffenceHandler(SplashScreen.this);
                    if (offences.getCityCount() == 0) {
                        JSONArray items = master.getJSONArray("OFFENCEMASTER");
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            DataFeed1 city = new DataFeed1();
                            city.setOffence(item.optString("Offence"));
                            city.setPenalSection(item.optString("PenalSection"));
                            city.setAmount(item.optString("Amount"));
                            city.setRepeatAmount(item.optString("RepeatAmount"));
                            offences.addCity(city);
                        }
                    }
                    TowedHandler pits = new TowedHandler(SplashScreen.this);
                    if (pits.getCityCount() == 0) {
                        JSONArray items = master.getJSONArray("PITLOCATION");
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            DataFeed city = new DataFeed();
                            city.setCircle(item.optString("Circle"));
                            city.setCirclePhone(item.optString("CirclePhone"));
                            city.setAddress(item.optString("Address"));
                            city.setTIPhone(item.optString("TIPhone"));
                            city.setPITPhone(item.optString("PITPhone"));
                            pits.addCity(city);
                        }
                    }
                    result = 1;
                }
            } catch (Exception e) {
                // A network, parse or store failure is only logged; stores filled before it keep
                // their rows.
                Log.d(TAG, "" + e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the main thread whatever the result, so a failed or non-200 fetch still
            // reaches the next screen.
            openNext();
        }
    }
}
