/*
 * Fills the registration form and checks validation, the post to the test server, what is saved
 * and which screen follows. A valid form is posted under REGISTRATION, saved to mypref, and
 * followed by the dashboard and a success dialog. An invalid field gets an error and nothing is
 * posted. A refusal from the server shows the server's message as a toast. Without a network, a
 * dialog opens as soon as the screen starts.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Registration, against the server stand-in. */
public class RegisterScreenTest extends AppTest {

    /**
     * Starts a fresh screen, types the three fields and clicks reg, so each call works on its own
     * screen. The screen is returned after the click, so callers can check errors set at once or
     * await later results.
     */
    private static RegisterScreen fill(String name, String mobile, String mail) {
        RegisterScreen screen = start(RegisterScreen.class, new Intent());
        ((EditText) screen.findViewById(R.id.rname)).setText(name);
        ((EditText) screen.findViewById(R.id.rmob)).setText(mobile);
        ((EditText) screen.findViewById(R.id.rmail)).setText(mail);
        screen.findViewById(R.id.reg).performClick();
        return screen;
    }

    @Test
    public void validDetailsRegisterAndOpenTheDashboard() {
        // Earlier posts are counted, so this test's own post is the one at index before.
        int before = server.received("REGISTRATION").size();
        RegisterScreen screen = fill("Asha Rani", "9876501234", "asha@mail.example");
        await(() -> server.received("REGISTRATION").size() > before);
        Map<String, String> sent = server.received("REGISTRATION").get(before);
        assertEquals("Asha Rani", sent.get("username"));
        assertEquals("9876501234", sent.get("mobileno"));
        assertEquals("asha@mail.example", sent.get("emailid"));
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(GetIntent.class.getName(), next(screen).getComponent().getClassName());
        SharedPreferences prefs = screen.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // The e-mail is awaited, and the name and mobile are then read without waiting.
        await(() -> prefs.getString("susermail", null) != null);
        assertEquals("Asha Rani", prefs.getString("susername", null));
        assertEquals("9876501234", prefs.getString("susermobile", null));
        assertEquals("Registration done successfully!", latestDialogMessage());
    }

    @Test
    public void aRefusedRegistrationShowsTheServersMessageAndSavesNothing() {
        // A name of four spaces passes the length check that the three-letter Ash fails, but the
        // server refuses it. The expected toast text is the server's reply.
        RegisterScreen screen = fill("    ", "9876501234", "asha@mail.example");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Registration failed: name, mobile number and e-mail are needed", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("susername", null));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // A refusal must not show the success dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eachInvalidFieldShowsItsErrorAndSendsNothing() {
        int before = server.received("REGISTRATION").size();
        // Ash has 3 letters and fails, while Asha has 4 and passes. 987650123 has 9 digits against
        // the 10 of a valid number, and asha@mail has no dot after the @.
        RegisterScreen shortName = fill("Ash", "9876501234", "asha@mail.example");
        assertEquals("Enter Valid Name", String.valueOf(((EditText) shortName.findViewById(R.id.rname)).getError()));
        RegisterScreen shortMobile = fill("Asha", "987650123", "asha@mail.example");
        assertEquals("Enter Valid Mobile Number", String.valueOf(((EditText) shortMobile.findViewById(R.id.rmob)).getError()));
        RegisterScreen badMail = fill("Asha", "9876501234", "asha@mail");
        assertEquals("Enter Your Valid Email ID", String.valueOf(((EditText) badMail.findViewById(R.id.rmail)).getError()));
        // Only the faulty field gets an error; the valid name Asha keeps none.
        assertNull(((EditText) badMail.findViewById(R.id.rname)).getError());
        // None of the three invalid forms reached the server, so the count is unchanged.
        assertEquals(before, server.received("REGISTRATION").size());
    }

    @Test
    public void offlineShowsInternetConnectionFailed() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the screen is expected to show its dialog on start, without any
        // click.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(RegisterScreen.class, new Intent());
        assertEquals("Internet Connection Failed",
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
