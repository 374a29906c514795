/*
 * Registers a device token together with a user's name, mobile number and email by building a GET
 * URL on Config.APP_SERVER_URL and sending it from a background AsyncHttpTask. The task reads the
 * response body and parses it as a JSON array. It stores the first element's "data" field in
 * rstatus, which the enclosing object shares with the task. The public method does not wait for
 * the task, so its return value says nothing about the server's answer.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareExternalServer {
    /**
     * Holds the "data" text from the last parsed reply; it stays null until a parse succeeds and
     * is written from the worker thread.
     */
    String rstatus;
    String rmsg;
    /**
     * Last parsed reply array, replaced on each successful parse.
     */
    JSONArray peoples = null;

    /**
     * The encoded name is appended straight after the base URL, so APP_SERVER_URL must already end
     * with the query key for the user name; the request is started asynchronously and the empty
     * result string is returned at once.
     */
    public   String shareRegIdWithAppServer(final Context context, final String regId,String userName,String userMobile,String userMailId) {

        String  URL_LINK = Config.APP_SERVER_URL;
        String newText = URL_LINK + encodeParam(userName) + "&mobile=" + encodeParam(userMobile) + "&email=" + encodeParam(userMailId) + "&device_token=" + encodeParam(regId);
        String result="";
        // URLEncoder already turns spaces into '+', so this only touches spaces in the base URL;
        // for example a name "Ravi Kumar" is sent as Ravi+Kumar.
        String newText1 = newText.replace(" ", "%20");
        Log.d("pushurl", newText1);
        new AsyncHttpTask().execute(newText1);


        return result;

    }

    /**
     * Percent-encodes one query value as UTF-8; String.valueOf turns a null argument into the text
     * "null" instead of throwing, and UTF-8 is always supported, so the catch should not run.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public   class AsyncHttpTask extends AsyncTask<String, Void, Integer> {

        /**
         * Runs on a worker thread: a 200 status gives 1 after parsing, any other status gives 0,
         * and any exception is printed and also leaves 0.
         */
        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;
            try {
                // Create Apache HttpClient
                HttpClient httpclient = new DefaultHttpClient();

                // Execute HTTP Get Request
                HttpResponse httpResponse = httpclient.execute(new HttpGet(params[0]));
                int statusCode = httpResponse.getStatusLine().getStatusCode();

                // 200 represents HTTP OK
                if (statusCode == 200) {
                    String response = streamToString(httpResponse.getEntity().getContent());
                    parseResult(response);
                    result = 1; // Successful
                } else {
                    result = 0; //"Failed
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ("Device Token successfully registered".equals(rstatus)) {

            }

            return result;
        }

        /**
         * Joins every line of the body with the line breaks dropped, so a multi-line JSON reply
         * arrives as one string; the stream is closed even when reading fails.
         */
        String streamToString(InputStream stream) throws IOException {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
            String line;
            String result = "";
            try {
                while ((line = bufferedReader.readLine()) != null) {
                    result += line;
                }
            } finally {
                // Close stream
                if (null != stream) {
                    stream.close();
                }
            }
            return result;
        }

        /**
         * Expects a JSON array whose first object has a "data" key; optString gives an empty
         * string when the key is missing, while a malformed body or an empty array throws
         * JSONException, which is printed and leaves rstatus unchanged.
         */
        private void parseResult(String result) {

            try {
                peoples = new JSONArray(result);

                JSONObject post = peoples.getJSONObject(0);

                rstatus = post.optString("data");
                Item listItem = new Item();
                listItem.setJstatus(rstatus);

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }
}
