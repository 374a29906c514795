package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

/**
 * Activity that sends this device's push registration id, with fixed user details, to the app
 * server in the background and toasts the server's reply.
 */
public class DTP_Push extends AppCompatActivity {
	ShareExternalServer appUtil;

	// Asynctask
	AsyncTask<Void, Void, String> shareRegidTask;

	String regId;
	String userName;
	String userMobile;
	String userMailId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dtp__push);

		appUtil = new ShareExternalServer();

		Intent i = getIntent();

		// regId comes only from the launching intent's "regId" extra and is null if that extra is
		// missing; it is passed on unchanged.
		regId = i.getStringExtra(GetIntent.REG_ID);

		// Share RegId with the app server
		userName = "androidtest";
		userMobile = "9876543210";
		userMailId = "testuser@mail.example";

		shareRegidTask = new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Runs off the main thread, so the network call to the app server cannot block the
				// UI.
				String result = appUtil.shareRegIdWithAppServer(DTP_Push.this, regId,
						userName, userMobile, userMailId);
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				// Clearing the field marks the task as finished; onPostExecute runs on the main
				// thread, so the toast is shown from there.
				shareRegidTask = null;
				Toast.makeText(getApplicationContext(), result,
						Toast.LENGTH_LONG).show();
			}

		};

		// Execute the task - share the registration Id
		shareRegidTask.execute(null, null, null);

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_dtp__push, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
