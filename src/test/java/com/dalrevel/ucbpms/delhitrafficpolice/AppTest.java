package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import appserver.AppServer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the server stand-in runs for them, and the app's address setting and
 * the JVM's HTTP proxy point at it before the app's classes load.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final AppServer server;

    static {
        try {
            server = new AppServer(0, 0);
        } catch (Exception e) {
            // A static block cannot throw checked exceptions; wrapping one makes the class load
            // fail, and every test with it.
            throw new IllegalStateException(e);
        }
        // Set in the static block, so values that app classes read when they load already see this
        // server.
        System.setProperty("dtp.server", server.url());
        // Routing the JVM's HTTP proxy here sends requests for outside hosts to the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.proxyPort()));
    }

    /** Idles the main looper until the condition holds, for work on AsyncTask threads. */
    static void await(BooleanSupplier condition) {
        // Gives up after 15 seconds, polling every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first lets posted onPostExecute and filter results run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no dialog that the app showed (a progress dialog) is still showing. */
    static void awaitDialogsClosed(Class<? extends Dialog> type) {
        await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> type.isInstance(d) && d.isShowing()));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() drives the screen through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String latestDialogMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
