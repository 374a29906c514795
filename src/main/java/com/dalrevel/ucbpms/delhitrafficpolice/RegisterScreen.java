/*
 * Collects a name, a 10-character mobile number and an email address, and checks them in that
 * order. It then sends them as URL parameters in a GET request to the server's registration
 * method. The request runs in AsyncHttpTask, whose worker thread stores the first JSON object's
 * "msg" field in rstatus. Only the exact text "Registration done successfully!" counts as success:
 * the three values are then saved in the "mypref" preferences and GetIntent is started. Otherwise
 * the server's message or a connection dialog is shown.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterScreen extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "Message";
    private static final String TAG1 = "RegisterScreen.java";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    EditText uname,umobile,umail;
    Button ureg;
    /**
     * Last parsed server response array, written on the worker thread by parseResult.
     */
    JSONArray peoples = null;
    String newText,newText1;
    /**
     * rstatus holds the server's "msg" text from the latest request and stays null until a
     * response is parsed.
     */
    String rstatus,rmsg;
    /**
     * Base of the GET URL; onClick appends the encoded mobile number, then the username and
     * emailid parameters.
     */
    private String FEED_URL = ApplicationConstants.SERVER_URL + "/mobileappapi.php?method=REGISTRATION&mobileno=";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_screen);
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        uname = (EditText)findViewById(R.id.rname);
        umobile = (EditText)findViewById(R.id.rmob);
        umail = (EditText)findViewById(R.id.rmail);
        ureg = (Button)findViewById(R.id.reg);
       // The click listener is attached either way. Without a network the dialog is simply shown
       // first, and onClick checks again before sending.
       if(validNet()==true){
                   ureg = (Button) findViewById(R.id.reg);
                   ureg.setOnClickListener(this);
           }
        else{
            alertBox();
            ureg.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Fields are checked in the order name, mobile, email. Only the first failing field gets
        // an error message, and no request is made.
        String dname=uname.getText().toString();
        if(isValidName(dname)==true)
        {
            String dmobile=umobile.getText().toString();
            if(isValidNumber(dmobile)==true)
            {
                String ghmail=umail.getText().toString();
                if (isValidEmail(ghmail)) {
                    newText = FEED_URL+Uri.encode(dmobile)+"&username="
                            +Uri.encode(dname)+"&emailid="+Uri.encode(ghmail);
                    // Uri.encode already writes spaces as %20, so this replace only affects spaces
                    // in the base URL.
                    newText1 = newText.replace(" ", "%20");
                    if(validNet()==true){
                        new AsyncHttpTask().execute(newText1);
                    }
                    else{
                        alertBox();
                    }
                } else {
                    umail.setError("Enter Your Valid Email ID");
                }
            }
            else
            {
                umobile.setError("Enter Valid Mobile Number");
            }
        }
        else
        {
            uname.setError("Enter Valid Name");
        }

    }
    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
    private boolean isValidNumber(String jpmobile) {
        boolean check=false;
        // Only the length is checked, so any 10 characters pass, digits or not.
        if (jpmobile.length() == 10) {
            Log.e("Value of mobile umber",String.valueOf(jpmobile.length()));
            check = true;
        } else {
            check = false;
        }
        return check;
    }
    private boolean isValidName(String jpmame) {
        boolean check=false;
        // Names of 4 or more characters pass: "abcd" passes, "abc" fails.
        if (jpmame.length() >= 4) {
            Log.e("Value of Name",String.valueOf(jpmame.length()));
            check = true;
        } else {
            check = false;
        }
        return check;
    }
    public boolean validNet() {

        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

        // No active network, or one that is not connected, counts as offline.
        return (networkInfo != null && networkInfo.isConnected());
    }
    public void alertBox() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Internet Connection Failed");
        alertDialog.setIcon(R.drawable.alert);
        alertDialog.setMessage("Check your Internet Connection and Try Again!!!");
        alertDialog.setPositiveButton("Quit", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity closes this activity and those below it in the same task. OK only
                // dismisses the dialog.
                finishAffinity();
            }
        });
        alertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.show();
    }
    public void alertBox1() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Register");
        alertDialog.setIcon(R.drawable.alert);
        alertDialog.setMessage("Registration done successfully!");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_register_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public class AsyncHttpTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            // Returns 1 only when a 200 response was read. Any other status, or an exception,
            // leaves 0.
            Integer result = 0;
            // Cleared before each request, so a message from an earlier attempt cannot decide this
            // one.
            rstatus = null;
            try {

                HttpClient httpclient = new DefaultHttpClient();

                HttpResponse httpResponse = httpclient.execute(new HttpGet(params[0]));

                int statusCode = httpResponse.getStatusLine().getStatusCode();

                if (statusCode == 200) {
                    // A non-200 status skips parsing and leaves rstatus null, which later brings
                    // up the connection dialog.
                    String response = streamToString(httpResponse.getEntity().getContent());
                    parseResult(response);
                    result = 1;
                } else {
                    result = 0;
                }

            } catch (Exception e) {
                Log.d(TAG, "" + e);
            }
            // This runs on a worker thread, so the preference writes, toast and dialog are posted
            // to the UI thread with runOnUiThread. The EditText values are read when that posted
            // code runs, not when the request was sent.
            if("Registration done successfully!".equals(rstatus)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("susername", uname.getText().toString().trim());
                        editor.putString("susermobile",umobile.getText().toString().trim());
                        editor.putString("susermail",umail.getText().toString().trim());
                        editor.commit();

                    }
                });
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(RegisterScreen.this, "Registered Successfully", Toast.LENGTH_SHORT).show();
                        alertBox1();
                    }
                });
                // GetIntent is started right away from the worker thread, without waiting for the
                // posted UI work.
                Intent i = new Intent(RegisterScreen.this, GetIntent.class);
                startActivity(i);
            }
            else{
                // dialogs must be created on the UI thread; a server's own answer is shown as it is
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // rstatus is null after a network error, a non-200 status or a JSON error.
                        // It is empty when the response has no "msg" field. Both cases show the
                        // connection dialog.
                        if (TextUtils.isEmpty(rstatus)) {
                            alertBox();
                        } else {
                            Toast.makeText(RegisterScreen.this, rstatus, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            return result;

        }
        String streamToString(InputStream stream) throws IOException {
            // Lines are joined without separators; JSON still parses, because line breaks are only
            // whitespace between tokens.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
            String line;
            String result = "";
            try {
                while ((line = bufferedReader.readLine()) != null) {
                    result += line;
                }
            } finally {
                // The stream is closed in finally, even if reading throws.
                if (null != stream) {
                    stream.close();
                }
            }
            Log.e(TAG1, "Done in streamTOString methid");
            return result;
        }
        private void parseResult(String result) {
            try {
                // Expects a JSON array whose first element is an object. optString gives "" when
                // "msg" is missing, and a JSONException leaves rstatus at null.
                peoples = new JSONArray(result);
                JSONObject posts = peoples.getJSONObject(0);
                rstatus = posts.optString("msg");
                Item listItem = new Item();
                listItem.setJstatus(rstatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e(TAG1, "Done in parseResult methid");
        }
    }
}
