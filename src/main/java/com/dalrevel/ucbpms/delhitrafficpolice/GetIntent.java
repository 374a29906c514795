/*
 * Main menu activity that first shows the text of the "Notif" extra in an alert, then, until push
 * notifications are accepted, gets a GCM registration id and asks the user to confirm. The id is
 * read from the preferences file named after MyActivity; when it is absent, a background task
 * registers with GCM, writes the field regId and saves the id. Pressing OK shares the id with the
 * profile from "mypref" through ShareExternalServer and stores flag 1 in "push". RegisterUser is a
 * separate path that saves to "UserDetails", posts to the app server and opens DTP_Push. Every
 * other button opens one screen.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

public class GetIntent extends MyActivity {

	/**
	 * The push file holds the acceptance flag, and mypref holds the user profile strings read in
	 * onCreate.
	 */
	SharedPreferences sharedpreferences, sharedpreferences1, pushNotification;
	SharedPreferences.Editor editor;
	Context context;
	String newText;
	/*
	 * Set to 1 once the user has accepted push notifications.
	 */
	public int flag;
	ImageButton badvisory, btowed, balert, bemergency, blost, boffences,
			bfaq, bapp, bfb, btwitter, bsentinel, bfault, bfare, bnoentry;
	/**
	 * regId is written by the background registration tasks and read on the UI thread by the OK
	 * handler, dtp_push and the server callbacks.
	 */
	String regId, regId1;
	static final String TAG = "Register Activity";
	public static final String REG_ID = "regId";

	public static final String EMAIL_ID = "eMailId";
	public static final String USER_NAME = "uName"; 
	/**
	 * Request code handed to the Play services error dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	Context applicationContext;
	ShareExternalServer appUtil;
	AsyncTask<Void, Void, String> createRegIdTask;
	AsyncTask<Void, Void, String> shareRegidTask;
	String userName, userMobile, userMailID;
	GoogleCloudMessaging gcm;
	/* Variables for GCM */
	GoogleCloudMessaging gcmObj;
	ProgressDialog prgDialog;
	/* RequestParams for Loopj */
	RequestParams params = new RequestParams();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getintent);
		
		// Null when the activity is started without the extra.
		String get = getIntent().getStringExtra("Notif");
		// setup an alert builder
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(GetIntent.this);

		// Setting Dialog Title
		alertDialog.setTitle("Alert");
		// Setting Dialog Icon
		alertDialog.setIcon(R.drawable.launcher_alert);

		// Setting Dialog Message
		alertDialog.setMessage(get);

		// Setting OK Button

		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					// OK only dismisses the dialog.
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		// Showing Alert Message
		alertDialog.show();

		applicationContext = getApplicationContext();
		sharedpreferences1 = getSharedPreferences("notifypref",
				Context.MODE_PRIVATE);
		pushNotification = getSharedPreferences("push",
				Context.MODE_PRIVATE);
		sharedpreferences = getSharedPreferences("mypref",
				Context.MODE_PRIVATE);

		/* getting data from preferences. */

		sharedpreferences = getSharedPreferences("mypref",
				Context.MODE_PRIVATE);
		// Each value is null when the profile has not been saved, and is handed as it stands to
		// shareRegIdWithAppServer in dtp_push.
		userName = sharedpreferences.getString("susername", null);
		userMobile = sharedpreferences.getString("susermobile", null);
		userMailID = sharedpreferences.getString("susermail", null);

		appUtil = new ShareExternalServer();

		// Stays 0 until the OK handler in alertBox stores 1, so every new instance of this
		// activity asks again until an id has been shared.
		flag = pushNotification.getInt("flag", 0);

		if (flag == 0) {
			
				// Returns at once with the saved id or an empty string; in the empty case the
				// background task fills regId later, which may happen before or after the user
				// presses OK.
				regId = registerGCM();
				alertBox();

		}
		
		balert = (ImageButton) findViewById(R.id.by);
		badvisory = (ImageButton) findViewById(R.id.advisory);
		btowed = (ImageButton) findViewById(R.id.towed);
		boffences = (ImageButton) findViewById(R.id.offences);
		bfaq = (ImageButton) findViewById(R.id.faq);
		bemergency = (ImageButton) findViewById(R.id.emergency);
		blost = (ImageButton) findViewById(R.id.lost);
		bapp = (ImageButton) findViewById(R.id.appicon);
		bfb = (ImageButton) findViewById(R.id.fbicon);
		btwitter = (ImageButton) findViewById(R.id.twittericon);
		bsentinel = (ImageButton) findViewById(R.id.tsentinel);
		bfault = (ImageButton) findViewById(R.id.fault);
		bfare = (ImageButton) findViewById(R.id.fare);

		// Each button starts one screen without finishing this activity, so Back returns here.
		bfare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, FareCalculation.class);
				startActivity(i);
			}
		});

		bfault.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, SignalFault.class);
				startActivity(i);
			}
		});

		bsentinel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, TrafficSentinel.class);
				startActivity(i);

			}
		});

		balert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, TrafficAlert1.class);
				startActivity(i);

			}
		});

		badvisory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, TrafficAdvisory1.class);
				startActivity(i);

			}
		});

		btowed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, TowedVehicles.class);
				startActivity(i);

			}
		});

		boffences.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, OffencesScreen.class);
				startActivity(i);

			}
		});

		bfaq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, FAQScreen.class);
				startActivity(i);

			}
		});

		bemergency.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, EmergencyScreen.class);
				startActivity(i);

			}
		});

		blost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, LostReport.class);
				startActivity(i);

			}
		});

		bapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, DTPWebsite.class);
				startActivity(i);

			}
		});

		bfb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, FacebookScreen.class);
				startActivity(i);

			}
		});

		btwitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GetIntent.this, TwitterScreen.class);
				startActivity(i);

			}
		});

	}

	 /**
	  * Does nothing when Play services are unavailable; checkPlayServices then shows a resolution
	  * dialog or finishes the activity.
	  */
	 public void RegisterUser(){
		 if (checkPlayServices()) {

				/* getting the gcm instance. */
				registerInBackground(userMailID,userName);

			}
	 }
	/* Create a AsyncTask to register the GCM. */
	private void registerInBackground(final String emailID, final String uname) {

		// The blocking GCM call runs in doInBackground, off the UI thread; onPostExecute runs back
		// on the UI thread.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {

					/* checking the GCM registration. */

					if (gcmObj == null) {

						/* Assigning current context to Application Context. */
						gcmObj = GoogleCloudMessaging
								.getInstance(applicationContext);

					}
					/* Registering with the GCM server. */
					regId = gcmObj.register(ApplicationConstants.GOOGLE_PROJ_ID);
					// gcmObj is created only on first use and kept for later calls.
					msg = "Registration ID :" + regId;

				} catch (IOException ex) {

					msg = "Error :" + ex.getMessage();

				}

				return msg;
			}

			// Only a non-empty regId is saved and sent on; the msg text is not used here.
			@Override
			protected void onPostExecute(String msg) {

				/* Checking the Registration ID. */

				if (!TextUtils.isEmpty(regId)) {

					/* Store the Registration ID in SharedPreferences. */

					storeRegIdinSharedPref(applicationContext, uname, emailID,
							regId);

				}

			}

		}.execute(null, null, null);

	}

	/* Stores the Registration ID and the Other Info in the Application Data. */
	private void storeRegIdinSharedPref(Context context, String uname,
			String emailID, String regId) {

		// Writes to the UserDetails file, which is separate from the MyActivity-named file that
		// getRegistrationId reads.
		SharedPreferences prefs = getSharedPreferences("UserDetails",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(REG_ID, regId);
		editor.putString(EMAIL_ID, emailID);
		editor.putString(USER_NAME, uname);
		// commit writes synchronously, so the values are on disk before the server post starts.
		editor.commit();
		storeRegIdinServer(uname, emailID, regId);

	}

	/* Sends the Registration ID and Other Info to the server. */
	private void storeRegIdinServer(String uname, String emailID, String regId2) {

		/*
		 * putting the parameters from preference in to params to be passed to
		 * server.
		 */
		params.put("uname", "name=" + uname);
		// The values are sent with these literal prefixes, under the keys uname, emailID and
		// regId.
		params.put("emailID", "&email=" + emailID);
		params.put("regId", "&regId=" + regId);

		/*
		 * Predefining the server url and making a post request to server and
		 * response handler if it receives response from server.
		 */

		AsyncHttpClient client = new AsyncHttpClient();
		// The post runs asynchronously, so this method returns before any response arrives.
		client.post(ApplicationConstants.APP_SERVER_URL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {

						/* if success, then open a next activity. */
						Intent i = new Intent(applicationContext,
								DTP_Push.class);
						// The field regId holds the same id that was just stored, since
						// storeRegIdinSharedPref is called with it.
						i.putExtra(REG_ID, regId);
						startActivity(i);

						// Finishing removes this screen, so Back from DTP_Push does not return to
						// it.
						finish();

					}

					/* on failure, nothing is done. */
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

					}

				});

	}

	/* Checks if the device supports the GCM. */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		// Any result other than SUCCESS returns false, after either showing a dialog the user can
		// act on or closing the activity.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {

				finish();
			}
			return false;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checks again on every return to the screen, for example after the user has dealt with
		// the Play services error dialog.
		checkPlayServices();
	}
	/**
	 * Only OK stores anything; closing the dialog any other way leaves the flag at 0, so the
	 * prompt appears again on the next start.
	 */
	public void alertBox() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				GetIntent.this);

		// Setting Dialog Title
		alertDialog.setTitle("Alert");
		// Setting Dialog Icon
		alertDialog.setIcon(R.drawable.launcher_alert);

		// Setting Dialog Message
		alertDialog.setMessage("You will receive Notification");

		// Setting OK Button

		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// without a registration id nothing is shared, and the next start asks again
						if (TextUtils.isEmpty(regId)) {
							return;
						}
						// The share starts before the flag is saved, and dtp_push returns before
						// its task finishes, so the flag records that a share was started, not a
						// server reply.
						dtp_push();
						flag = 1;
						SharedPreferences.Editor editor = pushNotification.edit();
						editor.putInt("flag", flag);
						editor.commit();

					}

				});

		// Showing Alert Message
		alertDialog.show();
	}

	public void dtp_push() {
		// The task handle stays in shareRegidTask while the share runs and is set back to null
		// when it ends.
		shareRegidTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {

				// Runs on a background thread and reads regId and the profile fields as they are
				// at that moment.
				String result = appUtil.shareRegIdWithAppServer(GetIntent.this, regId,
						userName, userMobile, userMailID);

				return result;
			}

			@Override
			protected void onPostExecute(String result) {

				shareRegidTask = null;

			}

		};

		shareRegidTask.execute(null, null, null);
	}
	
	@Override
	public String registerGCM() {
		// gcm is set here, so the registration task below normally finds it already non-null.
		gcm = GoogleCloudMessaging.getInstance(this);
		regId = getRegistrationId(context);
		// With no saved id, registration starts in the background and the empty string is returned
		// at once.
		if (TextUtils.isEmpty(regId)) {
			registerInBackground();
		}
		return regId;
	}
	
	/**
	 * Reads the id saved by saveRegisterId; a missing key gives an empty string, never null.
	 */
	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getSharedPreferences(
				MyActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		String registrationId = prefs.getString(REG_ID, "");
		if (registrationId.isEmpty()) {
			return "";
		}
		return registrationId;
	}
	private void registerInBackground() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(context);
					}
					// register blocks until GCM answers or throws IOException, which is why it
					// runs in doInBackground.
					regId = gcm.register("YOUR_GCM_SENDER_ID_2");
					msg = "Device registered, registration ID=" + regId;
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {
				// A failed or empty registration shows the message as a toast; a successful one is
				// saved, so the next registerGCM call finds it.
				if (TextUtils.isEmpty(regId)) {
					Toast.makeText(GetIntent.this, msg, Toast.LENGTH_LONG).show();
				} else {
					saveRegisterId(context, regId);
				}
			}
		}.execute(null, null, null);
	}

	/**
	 * Writes to the same MyActivity-named file that getRegistrationId reads, and commits
	 * synchronously.
	 */
	private void saveRegisterId(Context context, String regId) {
		final SharedPreferences prefs = getSharedPreferences(
				MyActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(REG_ID, regId);
		editor.commit();
	}

}
