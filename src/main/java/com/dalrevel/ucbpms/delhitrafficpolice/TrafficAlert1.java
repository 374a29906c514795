/*
 * Fetches a list from the server's mobile API by method name, stores each entry as it arrives,
 * then fills the list from the store rather than from the response. method, store and storedItems
 * are the hooks that TrafficAdvisory1 overrides to use its own method name, item type and store;
 * the fetch and display steps are shared.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the server's traffic alerts, stores them in DBHandler and lists what is stored, so
 * the stored alerts still show when the fetch fails.
 */
public class TrafficAlert1 extends AppCompatActivity {
    private static final String TAG = "Message";
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = (ListView) findViewById(R.id.list);
        // The request starts as soon as the layout is set; the list stays empty until
        // onPostExecute.
        new AsyncHttpTask().execute(ApplicationConstants.SERVER_URL + "/mobileappapi.php?method=" + method());
    }

    String method() {
        return "TRAFFICALERT";
    }

    /**
     * Called on the background thread once for each fetched entry, in response order.
     */
    void store(String message, String createdTime) {
        AlertTraffic city = new AlertTraffic();
        city.setMessage(message);
        city.setCreated_time(createdTime);
        new DBHandler(this).addCity(city);
    }

    /**
     * Builds a new adapter over the store's current contents.
     */
    ListAdapter storedItems() {
        return new AlertAdapter(this, new DBHandler(this).getAllCity());
    }

    public class AsyncHttpTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse httpResponse = httpclient.execute(new HttpGet(params[0]));
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    // The body must be a JSON array of objects; a missing message or created_time
                    // is stored as an empty string by optString.
                    JSONArray items = new JSONArray(EntityUtils.toString(httpResponse.getEntity()));
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        store(item.optString("message"), item.optString("created_time"));
                    }
                    result = 1;
                }
            } catch (Exception e) {
                // A failure partway through keeps the entries stored before it.
                Log.d(TAG, "" + e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            list.setAdapter(storedItems());
        }
    }
}
