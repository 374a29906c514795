/*
 * Opens the static pages and checks what they show. Text pages are judged by the start of their
 * text view, and web pages by the last URL loaded into their WebView, read through Robolectric's
 * shadow. The map case checks that the start and end extras get the city added and are URL-encoded
 * into the query, and DateDummy is checked through its three text views.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The text pages, the web pages, the map and DateDummy. */
public class PagesTest extends AppTest {

    /**
     * Starts the screen with an empty Intent and returns the text of the view with id page.
     * Callers check only a prefix, so the rest of the text can change freely.
     */
    private static String page(Class<? extends Activity> screen) {
        return ((TextView) start(screen, new Intent()).findViewById(R.id.page)).getText().toString();
    }

    /**
     * Returns the URL most recently passed to the WebView with id web, so a page that loads twice
     * is judged by its last load.
     */
    private static String loaded(Class<? extends Activity> screen, Intent intent) {
        return shadowOf((WebView) start(screen, intent).findViewById(R.id.web)).getLastLoadedUrl();
    }

    @Test
    public void textPagesShowTheirText() {
        assertTrue(page(FAQScreen.class).startsWith("How do I report a signal fault?"));
        assertTrue(page(AboutScreen.class).startsWith("This app brings traffic alerts"));
        assertTrue(page(PrivacyStatement.class).startsWith("The app keeps your name"));
    }

    @Test
    public void webPagesLoadTheirAddresses() {
        // The site pages are built on server.url(), so both the address and the path must match
        // exactly: the root with a trailing slash, and lostreport.php.
        assertEquals(server.url() + "/", loaded(DTPWebsite.class, new Intent()));
        assertEquals(server.url() + "/lostreport.php", loaded(LostReport.class, new Intent()));
        assertEquals("https://www.facebook.com/", loaded(FacebookScreen.class, new Intent()));
        assertEquals("https://twitter.com/", loaded(TwitterScreen.class, new Intent()));
        // Spaces become %20 and commas %2C, so Connaught Place with the city added becomes
        // Connaught%20Place%2C%20New%20Delhi.
        assertEquals("https://maps.google.com/maps?saddr=Connaught%20Place%2C%20New%20Delhi&daddr=Saket%2C%20New%20Delhi",
                loaded(MapActivity.class, new Intent().putExtra("fromloc", "Connaught Place").putExtra("toloc", "Saket")));
    }

    @Test
    public void dateDummyShowsTheFixedTimeAndNowWithTheirMilliseconds() throws Exception {
        DateDummy screen = start(DateDummy.class, new Intent());
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // the month 24 of 2012 rolls over into December 2013
        String fixed = minutes.format(new Date(1385892000000L));
        assertEquals(fixed, ((TextView) screen.findViewById(R.id.auto)).getText().toString());
        // tcurrent is expected to hold the fixed time at minute precision as epoch milliseconds.
        // The expected value is rebuilt by parsing the formatted text back with the same pattern
        // and the default time zone.
        assertEquals(String.valueOf(minutes.parse(fixed).getTime()),
                ((TextView) screen.findViewById(R.id.tcurrent)).getText().toString());
        long now = Long.parseLong(((TextView) screen.findViewById(R.id.tctime)).getText().toString());
        // tctime is expected to hold the current time in milliseconds; a two-minute window
        // tolerates slow test runs.
        assertTrue(Math.abs(System.currentTimeMillis() - now) < 120000);
    }
}
