/*
 * Drives the dashboard's push registration and the DTP_Push screen, and checks what reaches the
 * test server under each endpoint name. Before each test, registeredUser saves a user in the
 * mypref preferences, because the posted token carries that name, mobile and e-mail. The flag in
 * the push preferences selects the path. Without it, the dashboard registers, asks the user and on
 * OK posts the token and sets the flag to 1. With the flag already 1, the test calls RegisterUser
 * directly.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The dashboard's push registration and DTP_Push, against the server stand-in. */
public class PushTest extends AppTest {
    /**
     * The application context, used by every test to read and write preferences.
     */
    Context context;

    @Before
    public void registeredUser() {
        context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the user is saved before the dashboard starts and reads
        // it.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                .putString("susername", "Asha Rani").putString("susermobile", "9876501234")
                .putString("susermail", "asha@mail.example").commit();
    }

    @Test
    public void firstRunRegistersSharesTheTokenOnOkAndDoesNotAskAgain() {
        GetIntent dashboard = start(GetIntent.class, new Intent().putExtra("Notif", "Road closed at ITO"));
        SharedPreferences ids = context.getSharedPreferences("MyActivity", Context.MODE_PRIVATE);
        // Waits for a non-empty regId, so registration has finished before the dialog and the
        // token are checked.
        await(() -> !ids.getString("regId", "").isEmpty());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You will receive Notification", String.valueOf(shadowOf(ask).getMessage()));
        // Counting earlier token posts first lets the test pick out its own post at index before,
        // whatever else was sent to the same endpoint.
        int before = server.received("token").size();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.received("token").size() > before);
        Map<String, String> sent = server.received("token").get(before);
        assertEquals(ids.getString("regId", ""), sent.get("device_token"));
        assertEquals("Asha Rani", sent.get("name"));
        assertEquals("9876501234", sent.get("mobile"));
        assertEquals("asha@mail.example", sent.get("email"));
        // A flag of 1 records that the token was shared; the second start below runs with it set.
        assertEquals(1, context.getSharedPreferences("push", Context.MODE_PRIVATE).getInt("flag", 0));

        // With the flag set, a second start with a Notif extra is expected to show that extra as
        // the dialog message instead of asking again.
        start(GetIntent.class, new Intent().putExtra("Notif", "Second message"));
        assertEquals("Second message", latestDialogMessage());
    }

    @Test
    public void offlineFirstRunReportsTheFailedRegistrationAndSharesNoToken() {
        // Removing the active network makes registration fail with SERVICE_NOT_AVAILABLE, which is
        // expected as a toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(GetIntent.class, new Intent());
        await(() -> "Error :SERVICE_NOT_AVAILABLE".equals(ShadowToast.getTextOfLatestToast()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK after a failed registration leaves the flag at its default of 0.
        assertEquals(0, context.getSharedPreferences("push", Context.MODE_PRIVATE).getInt("flag", 0));
    }

    @Test
    public void registerUserPostsTheIdAndOpensDtpPush() {
        // With the flag already 1, the dashboard starts as it would after a completed first run,
        // and RegisterUser is called by hand.
        context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putInt("flag", 1).commit();
        GetIntent dashboard = start(GetIntent.class, new Intent());
        int before = server.received("gcm").size();
        dashboard.RegisterUser();
        await(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent push = next(dashboard);
        assertEquals(DTP_Push.class.getName(), push.getComponent().getClassName());
        SharedPreferences details = context.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
        String regId = details.getString("regId", "");
        assertEquals(regId, push.getStringExtra("regId"));
        assertEquals("Asha Rani", details.getString("uName", null));
        assertEquals("asha@mail.example", details.getString("eMailId", null));
        Map<String, String> sent = server.received("gcm").get(before);
        // The gcm post is expected to carry the regId field with a leading &regId=, so it reads
        // &regId= followed by the id rather than the bare id.
        assertEquals("&regId=" + regId, sent.get("regId"));
        // RegisterUser is expected to finish the dashboard after opening DTP_Push.
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void dtpPushSharesItsRegIdExtra() {
        int before = server.received("token").size();
        // DTP_Push needs only the regId extra. The name it posts is the fixed value androidtest,
        // not the saved user.
        start(DTP_Push.class, new Intent().putExtra("regId", "sender:abc-123"));
        await(() -> server.received("token").size() > before);
        assertEquals("sender:abc-123", server.received("token").get(before).get("device_token"));
        assertEquals("androidtest", server.received("token").get(before).get("name"));
    }
}
