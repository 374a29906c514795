/*
 * Starts SplashScreen, the launcher, and checks where it goes and which local stores it fills. On
 * a first start with a network, it fills the place, offence and pit stores from the test server
 * and opens registration. A second start must not add rows again. Offline with a saved user, it
 * opens ContinueScreen and the place store stays empty.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: SplashScreen, the launcher, against the server stand-in. */
public class SplashScreenTest extends AppTest {

    @Test
    public void firstStartFillsTheStoresOnceAndOpensRegistration() {
        Context context = RuntimeEnvironment.getApplication();
        SplashScreen splash = start(SplashScreen.class, new Intent());
        // The wait lets the splash finish before its next screen and the stores are checked.
        await(splash::isFinishing);
        assertEquals(RegisterScreen.class.getName(), next(splash).getComponent().getClassName());
        assertEquals(13, new UpdateHandler(context).getCityCount());
        assertEquals(4, new OffenceHandler(context).getCityCount());
        assertEquals(3, new TowedHandler(context).getCityCount());
        // Index 1 is the second offence row in stored order.
        assertEquals("Jumping red light", new OffenceHandler(context).getAllCity().get(1).getOffence());

        // A second start keeps the same counts, so the stores are filled once and not appended to.
        SplashScreen again = start(SplashScreen.class, new Intent());
        await(again::isFinishing);
        assertEquals(13, new UpdateHandler(context).getCityCount());
        assertEquals(3, new TowedHandler(context).getCityCount());
    }

    @Test
    public void offlineStartWithARegistrationOpensContinueScreen() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("susername", "Asha").commit();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = start(SplashScreen.class, new Intent());
        // No await here: offline, the next screen is expected to start at once.
        assertEquals(ContinueScreen.class.getName(), next(splash).getComponent().getClassName());
        // Offline, no place rows are stored.
        assertEquals(0, new UpdateHandler(context).getCityCount());
    }
}
