/*
 * Activity that estimates a road fare between two places for one of three vehicle types. The from
 * and to fields offer dropdowns built from the city names UpdateHandler returns. Tapping a vehicle
 * icon queues a distance task, which asks a directions service for the route and stores its text
 * in sDistance. When a network is up it also queues a tariff task, which stores the free km, fixed
 * charge and per-km rate in the s-prefixed string fields. A successful tariff task replaces the
 * calculate button's listener with one that reads those shared fields and shows distance and fare,
 * while the map button hands both place names to MapActivity.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FareCalculation extends AppCompatActivity {
    /**
     * sDistance is written by GetDistance/GetDistance1 on a worker thread and read later by the
     * calculate listener; it is null while no distance is known. keyword and keyword1 hold a place
     * name with "|New Delhi" added, and are set only when an entry is picked from a dropdown.
     */
    String sDistance, sDistancereplace, sfixedkm, svehicle, sfixedkmcharge, sperkmcharge,keyword,keyword1,fw,tw,t,f;
    /**
     * Place values from the GOOGLELOCATION list, rebuilt by each successful JSONAsyncTask fetch
     * and then given to the from field's adapter.
     */
    public List<String> suggest;
    /**
     * The data entries of the same GOOGLELOCATION rows, kept in step with suggest and given to the
     * to field's adapter.
     */
    public List<String> suggest1;
    /**
     * Vehicle type names from the latest tariff fetch; each tariff task replaces it with a new
     * list before parsing.
     */
    public List<String> autolist;
    FareAdapter adapter;
    AutoCompleteTextView bfrom,bto;
    public ArrayAdapter<String> aAdapter,aAdapter1;
    Button bmap,bcal,hbcal,hbmap;
    ImageButton fauto,fby,fac;
    TextView tdistance,fprice,finstruction,tshort;
    /**
     * Fare as text made by Float.toString, so a fare of 93 is shown as "93.0".
     */
    String answer;
    /**
     * ifixedkm1 is the free km as a whole number, used by the auto rickshaw and black & yellow
     * listeners.
     */
    int ivehicle,ifixedkm1;
    /**
     * Progress dialog shared by DataFetcherTask and DataFetcherTask1. Each onPreExecute overwrites
     * it, and each onPostExecute dismisses whatever it holds at that moment.
     */
    ProgressDialog dialog = null;
    RelativeLayout rel;
    /**
     * Work values of the fare listeners: totaldistance is the route in km, cminus the distance
     * beyond the free km, cpro its charge and cget the final fare; the i-prefixed floats are the
     * parsed tariff.
     */
    float cminus,cpro,cget,totaldistance,ifixedkm,ifixedkmcharge,iperkmcharge;
    /**
     * Rebuilt by every fetch task. Tariff tasks fill it with tariff rows and JSONAsyncTask fills
     * it with location rows, so it holds whatever the last fetch put there.
     */
    ArrayList<FareFeed> feedList;
    /**
     * City names for both dropdowns. The vehicle handlers also check the typed text plus "|New
     * Delhi" against it to choose which distance task runs.
     */
    ArrayList<String> cityList;
    /**
     * Local database helper; onCreate reads the city names from it once.
     */
    private UpdateHandler sqlliteUpdate;
    View view;
    /**
     * Binds the views, loads the city list into both dropdowns and installs every click listener.
     * No network request is made here, only on later taps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fare_calculation);
        view=this.getCurrentFocus();
        // Keeps the soft keyboard hidden when the activity first shows, although the layout opens
        // with text fields.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
       feedList=new ArrayList<FareFeed>();
        bfrom=(AutoCompleteTextView)findViewById(R.id.from);
        bto=(AutoCompleteTextView)findViewById(R.id.to);
        fauto=(ImageButton)findViewById(R.id.auto);
        fby =(ImageButton)findViewById(R.id.by);
        fac=(ImageButton)findViewById(R.id.actaxi);
        bmap=(Button)findViewById(R.id.map);
        bcal=(Button)findViewById(R.id.cal);
        hbmap=(Button)findViewById(R.id.hmap);
        hbcal=(Button)findViewById(R.id.hcal);
        tdistance=(TextView)findViewById(R.id.totaldistance);
        fprice=(TextView)findViewById(R.id.fareprice);
        rel=(RelativeLayout)findViewById(R.id.total);
        finstruction=(TextView)findViewById(R.id.instruction);
        tshort=(TextView)findViewById(R.id.shorttext);
        sqlliteUpdate= new UpdateHandler(this);
        // array list to store all the city names
        cityList = new ArrayList<String>();
        cityList = sqlliteUpdate.getAllCity();
        try {
            for (int i = 0; i < cityList.size(); i++) {
                // Logs each entry before null removal; String.valueOf turns a null entry into the
                // text "null" instead of throwing.
                Log.e("cityList", String.valueOf(cityList.get(i)));
            }
            // Collections.singleton(null) matches every null element, so all nulls are removed and
            // the adapter holds only real names.
            cityList.removeAll(Collections.singleton(null));
            for (int i = 0; i < cityList.size(); i++) {
                Log.e("cityListAFnull", String.valueOf(cityList.get(i)));
            }
        }catch (Exception e){
            // Any exception from logging or removal is logged here, and onCreate goes on with the
            // list in whatever state it reached.
            Log.e("ListEx", e.getMessage());
        }
        // One adapter serves both fields. A threshold of 1 shows suggestions after the first typed
        // character.
        ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, cityList);
        bfrom.setAdapter(myAdapter);
        bfrom.setThreshold(1);
        bto.setAdapter(myAdapter);
        bto.setThreshold(1);
        Log.d("Fromvalue", String.valueOf(cityList));

        // Initial calculate listener. It only warns through alertBox3 while no vehicle is chosen,
        // and does nothing otherwise. The fare is shown only after a tariff task succeeds and
        // replaces this listener.
        bcal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drawables are compared by ConstantState, which matches when both come from the
                // same resource. A chosen icon shows a c-prefixed resource, so one chosen vehicle
                // is enough to fail this test.
                if (fac.getDrawable().getConstantState()==getResources().getDrawable((R.drawable.byfare)).getConstantState()&&fby.getDrawable().getConstantState()==getResources().getDrawable((R.drawable.actaxi)).getConstantState()&&fauto.getDrawable().getConstantState()==getResources().getDrawable((R.drawable.autorickshaw)).getConstantState()){
                    alertBox3();
                }
            }
        });

        // Swaps the visible map and calculate buttons, then opens MapActivity with the trimmed
        // field texts as the "fromloc" and "toloc" extras.
        bmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hbmap.setVisibility(View.VISIBLE);
                bmap.setVisibility(View.INVISIBLE);
                hbcal.setVisibility(View.INVISIBLE);
                bcal.setVisibility(View.VISIBLE);
                // Both fields need text, or alertBox1 asks for locations. Without a network,
                // alertBox is shown and no activity starts.
                if ((bfrom.length() > 0) && (bto.length() > 0)) {
                    // f and t are overwritten from the fields here, so a value stored by an
                    // earlier dropdown pick gives way to the text shown now.
                    f = bfrom.getText().toString().trim();
                    t = bto.getText().toString().trim();

                    if (validNet()) {
                        Intent i =new Intent(FareCalculation.this,MapActivity.class);
                        i.putExtra("fromloc",f);
                        i.putExtra("toloc",t);
                        Log.e("From", f);
                        Log.e("TO", t);

                        startActivity(i);

                    } else {
                        alertBox();
                    }
                } else {
                    alertBox1();
                }
            }
        });

        // A dropdown pick stores the name with the suffix in keyword and the plain name in f, then
        // moves focus to the to field for the next entry.
        bfrom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                keyword = arg0.getItemAtPosition(position).toString()+"|New Delhi";
                f=arg0.getItemAtPosition(position).toString();
                Log.e("value1", keyword);
                bto.requestFocus();
            }
        });
        // Same as the from field, for keyword1 and t. toggleSoftInput with SHOW_FORCED flips the
        // keyboard's visibility rather than only opening it.
        bto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                keyword1 = arg0.getItemAtPosition(position).toString()+"|New Delhi";
                t=arg0.getItemAtPosition(position).toString();
                Log.e("value1", keyword1);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            }
        });
        // Auto rickshaw choice. It shows this icon as chosen and the other two as not chosen,
        // queues a distance task, and with a network queues JSONAsyncTask1 for the first tariff
        // row. The icon state is what the initial calculate listener tests.
        fauto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((bfrom.length() > 0) && (bto.length() > 0)) {
                    // Typed text plus the suffix. DataFetcherTask (both values in cityList) and
                    // DataFetcherTask1 (otherwise) both send these values.
                    fw = bfrom.getText().toString()+"|New Delhi";
                    tw = bto.getText().toString()+"|New Delhi";
                    // Both branches set the same icons and buttons; only the distance task
                    // differs. For example, typed text "X" picks DataFetcherTask only if cityList
                    // holds both "X|New Delhi" and the to value with the same suffix; otherwise
                    // DataFetcherTask1 runs.
                    if (cityList.contains(fw)&&cityList.contains(tw)) {
                        fauto.setImageResource(R.drawable.cautorickshaw);
                        fby.setImageResource(R.drawable.actaxi);
                        fac.setImageResource(R.drawable.byfare);
                        hbcal.setVisibility(View.INVISIBLE);
                        bcal.setVisibility(View.VISIBLE);
                        new DataFetcherTask().execute();
                    }else {
                        fauto.setImageResource(R.drawable.cautorickshaw);
                        fby.setImageResource(R.drawable.actaxi);
                        fac.setImageResource(R.drawable.byfare);
                        hbcal.setVisibility(View.INVISIBLE);
                        bcal.setVisibility(View.VISIBLE);
                        new DataFetcherTask1().execute();
                    }
                    // The distance task is already queued before this check. Without a network it
                    // still runs, gets an IOException and leaves sDistance null, and only alertBox
                    // is shown.
                    if (validNet()) {
                        new JSONAsyncTask1().execute(ApplicationConstants.SERVER_URL + "/getupdates.php?OFFENCEMASTER=[appversion]&GOOGLELOCATION=[appversion]&PITLOCATION=[appversion]&FAREMASTER=[appversion");
                    } else {
                        alertBox();
                    }

                } else {
                    alertBox1();
                }

            }

        });
        // Black & yellow taxi choice. It follows the auto flow but marks this icon, and
        // JSONAsyncTask3 reads the second tariff row.
        fby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((bfrom.length() > 0) && (bto.length() > 0)) {
                    fw = bfrom.getText().toString()+"|New Delhi";
                    tw = bto.getText().toString()+"|New Delhi";
                    if (cityList.contains(fw)&&cityList.contains(tw)) {
                        hbcal.setVisibility(View.INVISIBLE);
                        bcal.setVisibility(View.VISIBLE);
                        fby.setImageResource(R.drawable.cactaxi);
                        fauto.setImageResource(R.drawable.autorickshaw);
                        fac.setImageResource(R.drawable.byfare);
                        new DataFetcherTask().execute();
                    }else {
                        hbcal.setVisibility(View.INVISIBLE);
                        bcal.setVisibility(View.VISIBLE);
                        fby.setImageResource(R.drawable.cactaxi);
                        fauto.setImageResource(R.drawable.autorickshaw);
                        fac.setImageResource(R.drawable.byfare);
                        new DataFetcherTask1().execute();
                    }

                    if (validNet()) {
                        new JSONAsyncTask3().execute(ApplicationConstants.SERVER_URL + "/getupdates.php?OFFENCEMASTER=[appversion]&GOOGLELOCATION=[appversion]&PITLOCATION=[appversion]&FAREMASTER=[appversion");
                    } else {
                        alertBox();
                    }
                } else {
                    alertBox1();
                }
            }
        });

            // AC taxi choice. It follows the same flow, but JSONAsyncTask2 reads every tariff row
            // and keeps the values of the last one.
            fac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((bfrom.length() > 0) && (bto.length() > 0)) {
                        fw = bfrom.getText().toString()+"|New Delhi";
                        tw = bto.getText().toString()+"|New Delhi";
                        if (cityList.contains(fw)&&cityList.contains(tw)) {
                            hbcal.setVisibility(View.INVISIBLE);
                            bcal.setVisibility(View.VISIBLE);
                            fac.setImageResource(R.drawable.cbyfare);
                            fauto.setImageResource(R.drawable.autorickshaw);
                            fby.setImageResource(R.drawable.actaxi);
                            new DataFetcherTask().execute();
                        }else {
                            hbcal.setVisibility(View.INVISIBLE);
                            bcal.setVisibility(View.VISIBLE);
                            fac.setImageResource(R.drawable.cbyfare);
                            fauto.setImageResource(R.drawable.autorickshaw);
                            fby.setImageResource(R.drawable.actaxi);
                            new DataFetcherTask1().execute();
                        }
                        if (validNet()) {
                            new JSONAsyncTask2().execute(ApplicationConstants.SERVER_URL + "/getupdates.php?OFFENCEMASTER=[appversion]&GOOGLELOCATION=[appversion]&PITLOCATION=[appversion]&FAREMASTER=[appversion");
                        } else {
                            alertBox();
                        }
                    } else {
                        alertBox1();
                    }

                }
            });


    }


    /**
     * Runs on a worker thread through DataFetcherTask. It stores the route distance text (for
     * example "10.5 km") in sDistance. If the request or JSON parsing fails, sDistance is null.
     */
    private void GetDistance(String f, String t){

        // The place names are encoded for the query string.
        String fwst = Uri.encode(f);
        String twst =Uri.encode(t);
        // Uri.encode also escapes spaces and the "|" separator, so "A B|New Delhi" is sent as
        // "A%20B%7CNew%20Delhi".
        StringBuilder urlString = new StringBuilder();
        urlString.append("http://maps.googleapis.com/maps/api/directions/json?");
        urlString.append("origin=");// from
        urlString.append(fwst);
        urlString.append("&destination=");// to
        urlString.append(twst);
        urlString.append("&mode=car&sensor=false");
        Log.d("xxx", "URL="+urlString.toString());
        // Cleared before the request, so a failed lookup cannot leave the previous route's
        // distance for the calculate listener to use.
        sDistance = null;

        try{
            // Creating an HttpURLConnection object for communication.

            HttpURLConnection urlConnection= (HttpURLConnection) new URL(urlString.toString()).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setDoInput(true);
            urlConnection.connect();

            // Read data from server using BufferedReader and InputReaderObject.
            InputStream inStream = urlConnection.getInputStream() ;
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inStream));
            // Lines are joined without separators. That is enough for JSON, where line breaks only
            // sit between tokens.
            String temp,  response = "";
            while((temp = bReader.readLine()) != null){
                response += temp;
            }

            //Close all connection
            bReader.close();
            inStream.close();
            urlConnection.disconnect();

            //Create JSON object fom string
            JSONObject object = (JSONObject) new JSONTokener(response).nextValue();

            // Retrive the array first 'routes', then go down the following path.
            // routes[0] -> legs[0] -> distance -> text
            JSONArray array = object.getJSONArray("routes");
            Log.d("xxx", "array: "+array.toString());

            // Only the first route and its first leg are used. An empty routes array throws a
            // JSONException, which is caught below, and sDistance stays null.
            JSONObject routes = array.getJSONObject(0);
            Log.d("xxx", "routes: "+routes.toString());

            JSONArray legs = routes.getJSONArray("legs");
            Log.d("xxx", "legs: "+legs.toString());

            JSONObject steps = legs.getJSONObject(0);
            Log.d("JSON", "steps: "+steps.toString());

            JSONObject distance = steps.getJSONObject("distance");
            Log.d("xxx", "distance: "+distance.toString());

            // The text is stored before the numeric value is read, so if "value" were missing the
            // JSONException would leave sDistance holding the text.
            sDistance = distance.getString("text");
            // iDistance is read only to be logged; the fare listeners parse the text form instead.
            int iDistance = distance.getInt("value");
            Log.d("SEE THE DIST : ", ""+sDistance+ "" +iDistance);
        } catch (IOException ermsg){
            // Network and parse failures are only printed. Callers learn of them only because
            // sDistance stays null.
            ermsg.printStackTrace();
        } catch (JSONException msgerr){
            msgerr.printStackTrace();
        }
    }
    /**
     * Same as GetDistance; DataFetcherTask1 calls it with the typed fw/tw values.
     */
    private void GetDistance1(String fw, String tw){

        String fwst = Uri.encode(fw);
        String twst =Uri.encode(tw);
        StringBuilder urlString = new StringBuilder();
        urlString.append("http://maps.googleapis.com/maps/api/directions/json?");
        urlString.append("origin=");// from
        urlString.append(fwst);
        urlString.append("&destination=");// to
        urlString.append(twst);
        urlString.append("&mode=car&sensor=false");
        Log.d("xxx", "URL="+urlString.toString());
        // Cleared before the request for the same reason as in GetDistance, so each distance task
        // starts from no result.
        sDistance = null;

        try{
            // Creating an HttpURLConnection object for communication.

            HttpURLConnection urlConnection= (HttpURLConnection) new URL(urlString.toString()).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setDoInput(true);
            urlConnection.connect();

            // Read data from server using BufferedReader and InputReaderObject.
            InputStream inStream = urlConnection.getInputStream() ;
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inStream));
            String temp,  response = "";
            while((temp = bReader.readLine()) != null){
                response += temp;
            }

            //Close all connection
            bReader.close();
            inStream.close();
            urlConnection.disconnect();

            //Create JSON object fom string
            JSONObject object = (JSONObject) new JSONTokener(response).nextValue();

            // Retrive the array first 'routes', then go down the following path.
            // routes[0] -> legs[0] -> distance -> text
            JSONArray array = object.getJSONArray("routes");
            Log.d("xxx", "array: "+array.toString());

            JSONObject routes = array.getJSONObject(0);
            Log.d("xxx", "routes: "+routes.toString());

            JSONArray legs = routes.getJSONArray("legs");
            Log.d("xxx", "legs: "+legs.toString());

            JSONObject steps = legs.getJSONObject(0);
            Log.d("JSON", "steps: "+steps.toString());

            JSONObject distance = steps.getJSONObject("distance");
            Log.d("xxx", "distance: "+distance.toString());

            sDistance = distance.getString("text");
            int iDistance = distance.getInt("value");
            Log.d("SEE THE DIST : ", ""+sDistance+ "" +iDistance);
        } catch (IOException ermsg){
            ermsg.printStackTrace();
        } catch (JSONException msgerr){
            msgerr.printStackTrace();
        }
    }
    /**
     * Shown when either place field is empty. The OK button's empty listener lets the dialog close
     * with no other effect.
     */
    public void alertBox1() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FareCalculation.this);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Select From & To Location");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }
    /**
     * Shown by the fare listeners when sDistance is null, meaning no route distance came back for
     * the typed places.
     */
    public void alertBox2() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FareCalculation.this);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Pick Location from List");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }
    /**
     * Shown by the initial calculate listener while none of the three vehicle icons is in its
     * chosen state.
     */
    public void alertBox3() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FareCalculation.this);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Pick your vehicle type");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }
    /**
     * Returns true only when an active network exists and reports itself connected.
     * getActiveNetworkInfo returns null when there is no network, and the first check handles
     * that.
     */
    public boolean validNet() {
        // get Connectivity Manager object to check connection
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

        // Check for network connections
        if (networkInfo != null && networkInfo.isConnected()) {
            return  true;
        }
        return false;
    }
    /**
     * Network error dialog. It is used before a fetch when validNet fails and after a tariff fetch
     * fails. Quit calls finishAffinity, which finishes this activity and those below it in the
     * same task; OK only dismisses.
     */
    public void alertBox() {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(FareCalculation.this);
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
     * Inflates the activity's menu resource; returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fare_calculation, menu);
        return true;
    }

    /**
     * The settings item is consumed with no action taken; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Tariff fetch for the AC taxi. doInBackground walks every FAREMASTER row in every top-level
     * object and overwrites the four s-fields each time, so the last row read supplies the tariff.
     * With three rows, that is the third.
     */
    class JSONAsyncTask2 extends AsyncTask<String, Void, Boolean> {
        /**
         * This task's own progress dialog, separate from the activity's dialog field.
         */
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(FareCalculation.this);
            dialog.setMessage("Loading, Please wait...");
            dialog.setIndeterminate(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {

                // The URL comes from the caller. The GET runs on the worker thread through the
                // Apache HttpClient.
                HttpGet httppost = new HttpGet(urls[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httppost);

                int status = response.getStatusLine().getStatusCode();

                // Anything other than 200 skips parsing and returns false, and onPostExecute
                // then attaches no listener.
                if (status == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    autolist =new ArrayList<String>();
                    feedList = new ArrayList<FareFeed>();
                    JSONArray peoples = new JSONArray(data);
                    for(int i = 0; i < peoples.length() ; i++) {
                        Log.e("Auto", data);
                        JSONObject jsono = peoples.getJSONObject(i);
                        // getJSONArray throws if a top-level object lacks FAREMASTER, which ends
                        // parsing and makes the task return false.
                        JSONArray jarray = jsono.getJSONArray("FAREMASTER");
                        for (int j = 0; j < jarray.length() ; j++){
                            JSONObject object = jarray.getJSONObject(j);
                            FareFeed lfeed = new FareFeed();
                            // The FareFeed uses optString, which gives "" for a missing key. The
                            // s-fields below use getString, which throws, so a row without one of
                            // the four keys fails the whole task.
                            lfeed.setVehicletype(object.optString("vehicletype"));
                            lfeed.setFixedkm(object.optString("fixedkm"));
                            lfeed.setFixedkmcharge(object.optString("fixedkmcharge"));
                            lfeed.setPPerkmcharge(object.optString("perkmcharge"));
                            feedList.add(lfeed);
                            svehicle=object.getString("vehicletype");
                            sfixedkm=object.getString("fixedkm");
                            sfixedkmcharge=object.getString("fixedkmcharge");
                            sperkmcharge=object.getString("perkmcharge");
                            Log.d(" svehicle1", svehicle + "");
                            Log.d("sfixedkm1", sfixedkm + "");
                            Log.d("sfixedkmcharge1", sfixedkmcharge + "");
                            Log.d("sperkmcharge1", sperkmcharge + "");
                            autolist.add(object.optString("vehicletype"));
                        }

                    }
                    // Returns true even when FAREMASTER is empty. In that case the s-fields keep
                    // whatever an earlier fetch left, or null.
                    return true;
                }

            } catch (ParseException e1) {
                // IO and JSON failures are also caught below; each is only printed, and the method
                // falls through to return false.
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Runs on the UI thread. It dismisses this task's dialog, and on failure shows alertBox
         * and leaves the current calculate listener in place.
         */
        protected void onPostExecute(Boolean result) {
            dialog.dismiss();
            // Without a tariff no fare can be worked out, so the listener is only attached
            // after a successful fetch.
            if (!result) {
                alertBox();
                return;
            }
            // Replaces any earlier calculate listener, so the last tariff task to finish decides
            // which vehicle's fare the button shows.
            bcal.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // no distance was found for the places, so there is no fare to show
                    if (sDistance == null) {
                        alertBox2();
                        return;
                    }
                    // Swaps bcal for hbcal, brings back the map button and reveals the result
                    // area, short text and instruction before filling them.
                    hbcal.setVisibility(View.VISIBLE);
                    bcal.setVisibility(View.INVISIBLE);
                    bmap.setVisibility(View.VISIBLE);
                    rel.setVisibility(View.VISIBLE);
                    tshort.setVisibility(View.VISIBLE);
                    finstruction.setVisibility(View.VISIBLE);
                    tdistance.setText("Total Distance = "+sDistance);
                    // Only digits and dots are kept, so "10.5 km" becomes "10.5". A thousands
                    // separator such as "1,234 km" also becomes "1234". A short trip given in
                    // metres, such as "850 m", becomes 0.85 km.
                    sDistancereplace = sDistance.replaceAll("[^\\d.]","");
                    totaldistance= Float.parseFloat(sDistancereplace);
                    // A metre result is spotted by its " m" ending. A text such as "10.5 km" ends
                    // in "km", which does not match because the character before "m" is "k".
                    if (sDistance.endsWith(" m")) {
                        totaldistance = totaldistance / 1000;
                    }
                    // The tariff strings are parsed on each tap, so the button always uses the
                    // s-fields as they are at that moment. Here the free km may have decimals.
                    ifixedkm=Float.parseFloat(sfixedkm);
                    ifixedkmcharge=Float.parseFloat(sfixedkmcharge);
                    iperkmcharge=Float.parseFloat(sperkmcharge);
                    // Fare = (distance − fixed km) × per-km rate + fixed charge. Example: 10.5 km
                    // with 2 fixed km, 8 per km and a fixed charge of 25 gives 8.5 × 8 + 25 =
                    // 93.0. A trip shorter than the fixed km costs the fixed charge.
                    cminus=Math.max(0, totaldistance-ifixedkm);
                    cpro=cminus*iperkmcharge;
                    cget=cpro+ifixedkmcharge;
                    answer = Float.toString(cget);
                    fprice.setText("Fare by Ac Taxi = Rs. "+answer);
                }
            });

        }
    }

    /**
     * Tariff fetch for the auto rickshaw. It reads only the first FAREMASTER row of the first
     * top-level object. An empty array makes getJSONObject throw, and the task returns false.
     */
    class JSONAsyncTask1 extends AsyncTask<String, Void, Boolean> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(FareCalculation.this);
            dialog.setMessage("Loading, Please wait...");
            dialog.setIndeterminate(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {

                HttpGet httppost = new HttpGet(urls[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httppost);

                int status = response.getStatusLine().getStatusCode();

                if (status == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    autolist =new ArrayList<String>();
                    feedList = new ArrayList<FareFeed>();
                    JSONArray peoples = new JSONArray(data);
                    Log.e("Auto",data);
                    JSONObject jsono = peoples.getJSONObject(0);
                    JSONArray jarray = jsono.getJSONArray("FAREMASTER");
                    // first fare entry is the auto rickshaw
                    JSONObject object = jarray.getJSONObject(0);
                    FareFeed lfeed = new FareFeed();
                    lfeed.setVehicletype(object.optString("vehicletype"));
                    lfeed.setFixedkm(object.optString("fixedkm"));
                    lfeed.setFixedkmcharge(object.optString("fixedkmcharge"));
                    lfeed.setPPerkmcharge(object.optString("perkmcharge"));
                    feedList.add(lfeed);
                    svehicle=object.getString("vehicletype");
                    sfixedkm=object.getString("fixedkm");
                    sfixedkmcharge=object.getString("fixedkmcharge");
                    sperkmcharge=object.getString("perkmcharge");
                    Log.d(" svehicle", svehicle + "");
                    Log.d("sfixedkm", sfixedkm + "");
                    Log.d("sfixedkmcharge", sfixedkmcharge + "");
                    Log.d("sperkmcharge", sperkmcharge + "");
                    autolist.add(object.optString("vehicletype"));
                    return true;
                }

            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Same flow as in JSONAsyncTask2. It differs only in parsing the free km as an int and in
         * the label it shows.
         */
        protected void onPostExecute(Boolean result) {
            dialog.dismiss();
            if (!result) {
                alertBox();
                return;
            }
            bcal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // no distance was found for the places, so there is no fare to show
                    if (sDistance == null) {
                        alertBox2();
                        return;
                    }
                    hbcal.setVisibility(View.VISIBLE);
                    bcal.setVisibility(View.INVISIBLE);
                    bmap.setVisibility(View.VISIBLE);
                    rel.setVisibility(View.VISIBLE);
                    tshort.setVisibility(View.VISIBLE);
                    finstruction.setVisibility(View.VISIBLE);
                    tdistance.setText("Total Distance = "+sDistance);
                    sDistancereplace = sDistance.replaceAll("[^\\d.]","");
                    totaldistance= Float.parseFloat(sDistancereplace);
                    if (sDistance.endsWith(" m")) {
                        totaldistance = totaldistance / 1000;
                    }
                    // Integer.parseInt needs a whole number such as "2"; a value like "2.0" throws
                    // NumberFormatException when the button is tapped.
                    ifixedkm1=Integer.parseInt(sfixedkm);
                    ifixedkmcharge=Float.parseFloat(sfixedkmcharge);
                    iperkmcharge=Float.parseFloat(sperkmcharge);
                    // Example: "850 m" becomes 0.85 km. With 2 free km the difference is −1.15,
                    // max clamps it to 0, and the fare equals the fixed charge, such as 25.0.
                    cminus=Math.max(0, totaldistance-ifixedkm1);
                    cpro=cminus*iperkmcharge;
                    cget=cpro+ifixedkmcharge;
                    answer = Float.toString(cget);
                    fprice.setText("Fare by Auto Rickshaw = Rs. "+answer);
                }
            });

        }
    }
    /**
     * Tariff fetch for the black & yellow taxi. It reads index 1, so FAREMASTER needs at least two
     * rows; with fewer, getJSONObject throws and the task returns false.
     */
    class JSONAsyncTask3 extends AsyncTask<String, Void, Boolean> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(FareCalculation.this);
            dialog.setMessage("Loading, Please wait...");
            dialog.setIndeterminate(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {

                HttpGet httppost = new HttpGet(urls[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httppost);

                int status = response.getStatusLine().getStatusCode();

                if (status == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    autolist =new ArrayList<String>();
                    feedList = new ArrayList<FareFeed>();
                    JSONArray peoples = new JSONArray(data);
                    Log.e("Black & White", data);
                    JSONObject jsono = peoples.getJSONObject(0);
                    JSONArray jarray = jsono.getJSONArray("FAREMASTER");
                    // second fare entry is the black & yellow taxi
                    JSONObject object = jarray.getJSONObject(1);
                    FareFeed lfeed = new FareFeed();
                    lfeed.setVehicletype(object.optString("vehicletype"));
                    lfeed.setFixedkm(object.optString("fixedkm"));
                    lfeed.setFixedkmcharge(object.optString("fixedkmcharge"));
                    lfeed.setPPerkmcharge(object.optString("perkmcharge"));
                    feedList.add(lfeed);
                    svehicle=object.getString("vehicletype");
                    sfixedkm=object.getString("fixedkm");
                    sfixedkmcharge=object.getString("fixedkmcharge");
                    sperkmcharge=object.getString("perkmcharge");
                    Log.d(" svehicle3", svehicle + "");
                    Log.d("sfixedkm3", sfixedkm + "");
                    Log.d("sfixedkmcharge3", sfixedkmcharge + "");
                    Log.d("sperkmcharge3", sperkmcharge + "");
                    autolist.add(object.optString("vehicletype"));
                    return true;
                }

            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Same flow as the auto listener, with its own label. Only the tariff row this task stored
         * differs.
         */
        protected void onPostExecute(Boolean result) {
            dialog.dismiss();
            if (!result) {
                alertBox();
                return;
            }
            bcal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // no distance was found for the places, so there is no fare to show
                    if (sDistance == null) {
                        alertBox2();
                        return;
                    }
                    hbcal.setVisibility(View.VISIBLE);
                    bcal.setVisibility(View.INVISIBLE);
                    bmap.setVisibility(View.VISIBLE);
                    rel.setVisibility(View.VISIBLE);
                    tshort.setVisibility(View.VISIBLE);
                    finstruction.setVisibility(View.VISIBLE);
                    tdistance.setText("Total Distance = "+sDistance);
                    sDistancereplace = sDistance.replaceAll("[^\\d.]","");
                    // Example: "3.2 km" with free km "1", rate 11 and fixed charge 25 gives (3.2 −
                    // 1) × 11 + 25 = 49.2.
                    totaldistance= Float.parseFloat(sDistancereplace);
                    if (sDistance.endsWith(" m")) {
                        totaldistance = totaldistance / 1000;
                    }
                    ifixedkm1=Integer.parseInt(sfixedkm);
                    ifixedkmcharge=Float.parseFloat(sfixedkmcharge);
                    iperkmcharge=Float.parseFloat(sperkmcharge);
                    cminus=Math.max(0, totaldistance-ifixedkm1);
                    cpro=cminus*iperkmcharge;
                    cget=cpro+ifixedkmcharge;
                    answer = Float.toString(cget);
                    fprice.setText("Fare by Black & Yellow = Rs. "+answer);
                }
            });

        }
    }
    /**
     * Loads place suggestions from the GOOGLELOCATION list: value entries go to the from field and
     * data entries to the to field. The key is trimmed, its spaces become "+", and it is appended
     * to the query URL.
     */
    class JSONAsyncTask extends AsyncTask<String, String, String> {

        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... key) {
            String newText = key[0];
            newText=newText.trim();
            newText=newText.replace(" ","+");

            try {
                HttpGet httppost = new HttpGet(ApplicationConstants.SERVER_URL + "/getupdates.php?OFFENCEMASTER=[appversion]&GOOGLELOCATION=[appversion]&PITLOCATION=[appversion]&FAREMASTER=[appversion"+newText);

                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httppost);

                int status = response.getStatusLine().getStatusCode();

                if (status == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    suggest= new ArrayList<String>();
                    suggest1= new ArrayList<String>();
                    feedList = new ArrayList<FareFeed>();
                    JSONArray peoples = new JSONArray(data);
                    // Every top-level object's GOOGLELOCATION array is read. getString on "value"
                    // or "data" throws for a missing key and abandons the rest of the parse.
                    for(int i = 0; i < peoples.length() ; i++) {
                        Log.e("Message",data);
                        JSONObject jsono = peoples.getJSONObject(i);
                        JSONArray jarray = jsono.getJSONArray("GOOGLELOCATION");
                        for (int j = 0; j < jarray.length() ; j++){
                            JSONObject object = jarray.getJSONObject(j);
                            FareFeed lfeed = new FareFeed();
                            lfeed.setValue(object.getString("value"));
                            lfeed.setData(object.getString("data"));
                            feedList.add(lfeed);
                            Log.d("value", object.optString("value"));
                            suggest.add(object.optString("value"));
                            suggest1.add(object.optString("data"));
                        }

                    }

                }
            }  catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Adapters must be set on the UI thread, hence runOnUiThread from doInBackground. This
            // runs after the try block whether or not the fetch worked, using suggest and suggest1
            // as they are then.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bfrom.setAdapter(new ArrayAdapter<String>(FareCalculation.this, android.R.layout.simple_list_item_1, suggest));
                    bto.setAdapter(new ArrayAdapter<String>(FareCalculation.this, android.R.layout.simple_list_item_1, suggest1));
                }
            });



            return null;
        }

        protected void onPostExecute(Boolean result) {

        }
    }
    /**
     * Distance task for places not found in cityList. It shows the shared progress dialog while
     * GetDistance1 runs with fw and tw, and dismisses it afterwards.
     */
    class DataFetcherTask1 extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(FareCalculation.this);
            dialog.setMessage("Loading, Please wait...");
            dialog.setIndeterminate(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // fw and tw are read when the worker starts. They hold the text set by the latest
            // vehicle click, which may be later than the click that queued this task.
            GetDistance1(fw,tw);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Dismisses whatever dialog the shared field holds now. That is this task's dialog
            // unless another distance task has replaced it since.
            dialog.dismiss();
        }
    }
    /**
     * Distance fetch for places found in cityList. It sends the fields' text (fw/tw), because the
     * picked keywords are only set by an item click and miss a place typed by hand.
     */
    class DataFetcherTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(FareCalculation.this);
            dialog.setMessage("Loading, Please wait...");
            dialog.setIndeterminate(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Calls GetDistance, which builds the same request and parses the reply the same way
            // as GetDistance1.
            GetDistance(fw,tw);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the UI thread once the distance is stored or cleared. The calculate listener
            // reads sDistance only later, when it is tapped.
            dialog.dismiss();
        }
    }
}
