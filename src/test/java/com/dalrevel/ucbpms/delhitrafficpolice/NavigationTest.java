/*
 * Checks that clicking each button on three screens starts the expected next screen, and that the
 * emergency buttons place phone calls. Each check clicks a view found by its id and then reads the
 * Intent that next returns for the activity, so every click must start exactly one activity. The
 * emergency test first clicks one button before the call permission is granted and checks that a
 * permission request was made. It then grants the permission and walks all the buttons in order.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.junit.Test;

/** The buttons of ContinueScreen, the dashboard and EmergencyScreen. */
public class NavigationTest extends AppTest {

    /**
     * Clicks the view with the given id and asserts that the next started Intent names the
     * expected activity. It compares fully qualified class names, so a screen with the same simple
     * name in another package would not match.
     */
    private static void assertOpens(Activity activity, int button, Class<?> screen) {
        activity.findViewById(button).performClick();
        assertEquals(screen.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void continueScreenButtonsOpenTheirScreens() {
        ContinueScreen screen = start(ContinueScreen.class, new Intent());
        assertOpens(screen, R.id.con, GetIntent.class);
        assertOpens(screen, R.id.faq, FAQScreen.class);
        assertOpens(screen, R.id.about, AboutScreen.class);
        assertOpens(screen, R.id.privacy, PrivacyStatement.class);
    }

    @Test
    public void dashboardButtonsOpenTheirScreens() {
        GetIntent dashboard = start(GetIntent.class, new Intent());
        assertOpens(dashboard, R.id.fare, FareCalculation.class);
        assertOpens(dashboard, R.id.fault, SignalFault.class);
        assertOpens(dashboard, R.id.tsentinel, TrafficSentinel.class);
        assertOpens(dashboard, R.id.by, TrafficAlert1.class);
        assertOpens(dashboard, R.id.advisory, TrafficAdvisory1.class);
        assertOpens(dashboard, R.id.towed, TowedVehicles.class);
        assertOpens(dashboard, R.id.offences, OffencesScreen.class);
        assertOpens(dashboard, R.id.faq, FAQScreen.class);
        assertOpens(dashboard, R.id.emergency, EmergencyScreen.class);
        assertOpens(dashboard, R.id.lost, LostReport.class);
        assertOpens(dashboard, R.id.appicon, DTPWebsite.class);
        assertOpens(dashboard, R.id.fbicon, FacebookScreen.class);
        assertOpens(dashboard, R.id.twittericon, TwitterScreen.class);
    }

    @Test
    public void emergencyButtonsAskForTheCallPermissionThenCallTheirNumbers() {
        EmergencyScreen screen = start(EmergencyScreen.class, new Intent());
        screen.findViewById(R.id.control).performClick();
        // Before the grant, the click is expected to start the system permission request rather
        // than a call.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(screen).getAction());
        assertEquals(android.Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is made on the application, so every later click in the loop goes straight to
        // the call intent.
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // The two arrays are parallel: button i must dial numbers[i]. A button added to one array
        // needs its number at the same index in the other.
        int[] buttons = {R.id.control, R.id.by, R.id.ambulance, R.id.tsix, R.id.thelp, R.id.senior,
                R.id.vigilance, R.id.eyes, R.id.women, R.id.persons, R.id.missing};
        String[] numbers = {"100", "101", "102", "1095", "01125844444", "1291", "1064", "1090", "1091", "1093", "1094"};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent call = next(screen);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            // The whole tel: URI is compared, so the fifth button must dial exactly
            // tel:01125844444, leading zero included.
            assertEquals(Uri.parse("tel:" + numbers[i]), call.getData());
        }
    }
}
