/*
 * Screen for reporting a traffic-signal fault. The user picks one of two fault types, fills in
 * either a road crossing or a signal number plus a description, and submits. Submitting builds a
 * GET URL from the form fields and the name, mobile number and email saved under "mypref", then
 * sends it on an AsyncHttpTask. The task stores the server's "msg" in rstatus; on the exact
 * success text it shows a toast and opens GetIntent, otherwise it shows the server message or the
 * connection dialog. The chosen fault type is held both in bsignaltxt and in which button of each
 * pair is visible, and onClick reads both.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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

public class SignalFault extends AppCompatActivity implements View.OnClickListener{
    /**
     * bsignaltxt is the chosen fault label and stays null until a fault button is tapped;
     * username, usermobile and usermail come from preferences and are null if they were never
     * saved.
     */
    String tesignal,tedescription,teroad,bsignaltxt,bchangetxt,username,usermobile,usermail;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    EditText eroad,esignal,edescription;
    /**
     * rstatus carries the server message from the worker thread to the UI callbacks; newText1 is
     * the final request URL.
     */
    String newText,newText1,rstatus;
    JSONArray peoples = null;
    /**
     * The encoded road crossing is appended right after the trailing '=' of this base URL.
     */
    private String FEED_URL = ApplicationConstants.SERVER_URL + "/mobileappapi.php?method=SIGNALFAULT&roadcrossing=";
    /**
     * Each fault type has a plain button and a "p" twin for its selected look; tapping the plain
     * one hides it and shows its twin.
     */
    Button bnotwork,bnotworkp,bnotchange,bnotchangep,bsubmit,bcancel;
    private static final String TAG = "Message";
    private static final String TAG1 = "SignalFault.java";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_fault);
        this.bnotwork = (Button)findViewById(R.id.notwork);
        this.bnotworkp = (Button)findViewById(R.id.notworkp);

        this.bnotchange = (Button)findViewById(R.id.notchanging);
        this.bnotchangep = (Button)findViewById(R.id.notchangingp);

        this.bsubmit = (Button)findViewById(R.id.calculate);
        this.bcancel =  (Button)findViewById(R.id.cancel);
        eroad = (EditText)findViewById(R.id.rname);
        esignal = (EditText)findViewById(R.id.rmob);
        edescription = (EditText)findViewById(R.id.rmail);
        // Reads the identity saved under "mypref"; a missing key gives null, which later goes out
        // as the text "null".
        sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        username = sharedpreferences.getString("susername", null);
        usermobile = sharedpreferences.getString("susermobile", null);
        usermail = sharedpreferences.getString("susermail", null);

        // These reads run before the user types, so they only hold the layout's initial text;
        // onClick reads the fields again.
        teroad = eroad.getText().toString();
        tesignal = esignal.getText().toString();
        tedescription = edescription.getText().toString();
        // Submit is wired in both branches; when offline the connection dialog is shown first, and
        // onClick checks the network again before sending.
        if(validNet())
        {
            bsubmit=(Button)findViewById(R.id.calculate);
            bsubmit.setOnClickListener(this);
        }
        else
        {
            alertBox();
            bsubmit.setOnClickListener(this);
        }
        // Choosing "not working" shows its selected button and puts the other pair back to
        // unselected, so only one fault type counts as chosen.
        bnotwork.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bnotwork.setVisibility(View.INVISIBLE);
                bnotworkp.setVisibility(View.VISIBLE);
                bnotchange.setVisibility(View.VISIBLE);
                bnotchangep.setVisibility(View.INVISIBLE);
                bsignaltxt = "Signal Not Working";
            }
        });
        // Cancel clears the three text fields but keeps the chosen fault type.
        bcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                eroad.setText("");
                esignal.setText("");
                edescription.setText("");
            }
        });
        // Mirror of the "not working" handler for the "not changing" fault.
        bnotchange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bnotchange.setVisibility(View.INVISIBLE);
                bnotchangep.setVisibility(View.VISIBLE);
                bnotwork.setVisibility(View.VISIBLE);
                bnotworkp.setVisibility(View.INVISIBLE);
                bsignaltxt = "Signal Not Changing";
            }
        });
    }

    @Override
    public void onClick (View v){

        teroad = eroad.getText().toString();
        tesignal = esignal.getText().toString();
        tedescription = edescription.getText().toString();
        // Every value goes through encodeParam, so a null preference value is sent as the text
        // null and spaces in user input become '+'.
        newText=FEED_URL + encodeParam(teroad)+ "&signalnumber=" + encodeParam(tesignal) + "&description=" + encodeParam(tedescription) + "&sfault=" + encodeParam(bsignaltxt) + "&username=" + encodeParam(username) + "&mobileno=" + encodeParam(usermobile) + "&emailid=" + encodeParam(usermail) ;
        // Trimming and the %20 replacement only affect the fixed prefix, because encoded values
        // contain no raw spaces.
        newText1 = newText.trim();
        newText1 = newText1.replace(" ", "%20");

        // A fault type counts as chosen when either selected-look button is visible.
        if(bnotchangep.getVisibility() == View.VISIBLE ||  bnotworkp.getVisibility() == View.VISIBLE) {

            // Exclusive-or on the two fields: road "ITO" with an empty signal number passes, while
            // both filled or both empty fail; the description is not checked and may be empty.
            if(((eroad.getText().toString().length() > 0) && (esignal.getText().toString().length() == 0)) || ((eroad.getText().toString().length() == 0) && (esignal.getText().toString().length() > 0))) {
                if (validNet()) {
                    new AsyncHttpTask().execute(newText1);
                } else {
                    alertBox();
                }
            }
            else
            {
                alertBox1();
            }
        }
        else
        {
            alertBox2();
        }

    }
    /**
     * Same encoding as used for every query value: UTF-8 percent-encoding, with null becoming the
     * text "null".
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * it returns false.
     */
    public boolean validNet()
    {
        ConnectivityManager ConnectionManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=ConnectionManager.getActiveNetworkInfo();
        if(networkInfo!=null && networkInfo.isConnected()==true)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Connection-failure dialog: Quit calls finishAffinity to close this activity and those below
     * it in the task, and OK only dismisses. It is also shown when the server reply gives no
     * usable message.
     */
    public void alertBox()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignalFault.this);
        alertDialog.setTitle("Internet Connection Failed");
        alertDialog.setMessage("Check your Internet Connection and Try Again!!!");
        alertDialog.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finishAffinity();
            }
        });
        alertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }
    /**
     * Success dialog offering the same Quit and OK choices as alertBox.
     */
    public void alertBox4()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignalFault.this);
        alertDialog.setTitle("Signal Fault");
        alertDialog.setIcon(R.drawable.alert);
        alertDialog.setMessage("Signal fault registered successfully!");
        alertDialog.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finishAffinity();
            }
        });
        alertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    /**
     * Shown when the road crossing or signal number rule fails.
     */
    public void alertBox1()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignalFault.this);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Please Enter Either Road Crossing or Signal Number");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    /**
     * Shown when no fault type is selected.
     */
    public void alertBox2()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignalFault.this);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Please select any one of the Signal problem.");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_signal_fault, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Sends the report on a worker thread and, depending on rstatus, either opens the next screen
     * or shows feedback, posting all UI work through runOnUiThread.
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;
            // Cleared first so that a message left over from an earlier submit cannot be taken as
            // this request's outcome.
            rstatus = null;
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
                // Failures here are only logged; a non-200 status, a network error or bad JSON all
                // leave rstatus null, so the connection dialog follows.
                Log.d(TAG, "" + e);
            }
            runOnUiThread(new Runnable() {
                public void run() {
                }
            });
            // Success needs this exact lowercase text; any other wording, even a change of case,
            // goes to the else branch and is shown as a toast.
            if("signal fault registered successfully!".equals(rstatus))
            {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(SignalFault.this, "signal fault registered successfully!", Toast.LENGTH_SHORT).show();
                    }
                });

                // The next screen is started right after the success toast is queued.
                Intent i = new Intent(SignalFault.this,GetIntent.class);
                startActivity(i);
            }
            else
            {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Null or empty rstatus means no usable reply (error, non-200 status, bad
                        // JSON or a missing msg key), so the connection dialog is shown; otherwise
                        // the server's own text is shown as a toast.
                        if (TextUtils.isEmpty(rstatus)) {
                            alertBox();
                        } else {
                            Toast.makeText(SignalFault.this, rstatus, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            return result;
        }

        /**
         * Joins the body lines without line breaks and closes the stream even if reading throws.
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
            Log.e(TAG1,"Done in streamTOString methid");
            return result;
        }

        /**
         * Takes "msg" from the first object of the reply array; a missing key gives an empty
         * string, and malformed JSON or an empty array leaves rstatus null.
         */
        private void parseResult(String result) {

            try {
                peoples = new JSONArray(result);

                JSONObject post = peoples.getJSONObject(0);

                rstatus = post.optString("msg");
                Item1 listItem = new Item1();
                listItem.setJstatus(rstatus);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e(TAG1,"Done in parseResult methid");
        }
    }
}
