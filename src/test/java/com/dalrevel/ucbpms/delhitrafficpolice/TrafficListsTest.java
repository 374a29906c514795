/*
 * Opens the alert and advisory lists, which fetch from the test server, store rows in DBHandler
 * and DBHandler1 and list them. It then checks the age text that AlertAdapter and AdvisoryAdapter
 * put in each row. listed waits until a list holds the expected count, and row renders the first
 * row and reads one text view from it. The age test builds UTC stamps a set number of hours back,
 * with a +0000 suffix, and expects both adapters to give the same text.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/** Traffic alerts and advisories from the server stand-in, and their age texts. */
public class TrafficListsTest extends AppTest {

    /**
     * Returns the list's adapter once it exists and holds exactly count rows.
     */
    private static ListAdapter listed(TrafficAlert1 screen, int count) {
        ListView list = (ListView) screen.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list.getAdapter();
    }

    private static String row(ListAdapter adapter, int id) {
        // Passes null as the view to reuse, so the row is built fresh, with a new ListView as its
        // parent.
        View row = adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void alertsAndAdvisoriesAreFetchedStoredAndListed() {
        ListAdapter alerts = listed(start(TrafficAlert1.class, new Intent()), 3);
        assertEquals("Signal fault at ITO crossing; police on duty", row(alerts, R.id.message));
        // The three fetched alerts are also stored.
        assertEquals(3, new DBHandler(RuntimeEnvironment.getApplication()).getCityCount());
        // A second open still lists three, so fetching the same alerts again adds no rows.
        listed(start(TrafficAlert1.class, new Intent()), 3);

        ListAdapter advisories = listed(start(TrafficAdvisory1.class, new Intent()), 2);
        assertEquals("Diversions around Pragati Maidan during the trade fair", row(advisories, R.id.message));
        assertEquals(2, new DBHandler1(RuntimeEnvironment.getApplication()).getCityCount());
    }

    @Test
    public void ageTextsCountHoursDaysMonthsAndYears() {
        Context context = RuntimeEnvironment.getApplication();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        long hour = 3600000L;
        // Ages are in hours: 24 is one day, 72 three days, 31*24 one month, 95*24 three months,
        // 400*24 one year and 800*24 two years. Fractions are expected to be dropped, so 95 days
        // gives 3 months and 800 days gives 2 years.
        long[] ages = {0, 1, 5, 24, 72, 31 * 24, 95 * 24, 400 * 24, 800 * 24};
        String[] texts = {"0 hours ago", "1 hour ago", "5 hours ago", "1 day ago", "3 days ago",
                "1 month ago", "3 months ago", "1 year ago", "2 years ago"};
        for (int i = 0; i < ages.length; i++) {
            // The stamp is formatted in UTC and then given a literal +0000, the same shape as the
            // created times the stores hold.
            String stamp = iso.format(new Date(System.currentTimeMillis() - ages[i] * hour)) + "+0000";
            AlertTraffic alert = new AlertTraffic();
            alert.setMessage("text");
            alert.setCreated_time(stamp);
            ArrayList<AlertTraffic> alerts = new ArrayList<>();
            alerts.add(alert);
            AdvisoryTraffic advisory = new AdvisoryTraffic();
            advisory.setMessage("text");
            advisory.setCreated_time(stamp);
            ArrayList<AdvisoryTraffic> advisories = new ArrayList<>();
            advisories.add(advisory);
            for (BaseAdapter adapter : new BaseAdapter[]{new AlertAdapter(context, alerts), new AdvisoryAdapter(context, advisories)}) {
                assertEquals(texts[i], row(adapter, R.id.auto));
            }
        }
    }
}
