/*
 * Exercises each local store directly: rows are added with addCity and read back with getCityCount
 * and getAllCity. The tests pin down each store's uniqueness rule (by created time, by data, by
 * description, or none), its row limit and its read order. A duplicate is expected to be dropped
 * quietly, without failing the add, and the first row with that key stays.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Each store's round trip, count, UNIQUE column and LIMIT. */
public class StorageTest extends AppTest {
    /**
     * All stores in a test share the one application context, which Robolectric creates afresh for
     * each test.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void alertsAreUniqueByTimeAndTheNewestFiftyReadBack() {
        DBHandler alerts = new DBHandler(context);
        // The minutes run from 10 to 64, so every time is distinct as text even when it is not a
        // real minute; i = 54 gives 10:64.
        for (int i = 0; i < 55; i++) {
            AlertTraffic alert = new AlertTraffic();
            alert.setMessage("alert " + i);
            alert.setCreated_time("2026-12-01T10:" + (10 + i) + ":00+0000");
            alerts.addCity(alert);
        }
        AlertTraffic again = new AlertTraffic();
        again.setMessage("same time");
        again.setCreated_time("2026-12-01T10:10:00+0000");
        // This has the same created time as alert 0, so it is dropped and alert 0 keeps its
        // message.
        alerts.addCity(again);
        // Of 55 distinct rows, only 50 are counted and read back.
        assertEquals(50, alerts.getCityCount());
        ArrayList<AlertTraffic> stored = alerts.getAllCity();
        assertEquals(50, stored.size());
        // Newest first: index 0 is alert 54 and index 49 is alert 5, so alerts 0 to 4 fall outside
        // the fifty.
        assertEquals("alert 54", stored.get(0).getMessage());
        assertEquals("2026-12-01T10:64:00+0000", stored.get(0).getCreated_time());
        assertEquals("alert 5", stored.get(49).getMessage());
    }

    @Test
    public void advisoriesAreUniqueByTimeAndReadBack() {
        DBHandler1 advisories = new DBHandler1(context);
        for (String message : new String[]{"first", "second"}) {
            AdvisoryTraffic advisory = new AdvisoryTraffic();
            advisory.setMessage(message);
            advisory.setCreated_time("2026-12-02T03:30:00+0000");
            advisories.addCity(advisory);
        }
        assertEquals(1, advisories.getCityCount());
        // On a duplicate time the first row stays; the second one does not replace it.
        assertEquals("first", advisories.getAllCity().get(0).getMessage());
        assertEquals("2026-12-02T03:30:00+0000", advisories.getAllCity().get(0).getCreated_time());
    }

    @Test
    public void faresAreUniqueByDataAndCappedAtFifty() {
        FareDBHandler fares = new FareDBHandler(context);
        for (int i = 0; i < 52; i++) {
            FareFeed fare = new FareFeed();
            fare.setValue("value " + i);
            fare.setData("data " + i);
            fares.addCity(fare);
        }
        FareFeed repeated = new FareFeed();
        repeated.setValue("other");
        repeated.setData("data 0");
        // data 0 is already stored, so this row is dropped.
        fares.addCity(repeated);
        // 52 distinct rows give a count of 50, read oldest first from value 0 to data 49.
        assertEquals(50, fares.getCityCount());
        assertEquals("value 0", fares.getAllCity().get(0).getValue());
        assertEquals("data 49", fares.getAllCity().get(49).getData());
    }

    @Test
    public void offencesKeepEveryRowAndField() {
        OffenceHandler offences = new OffenceHandler(context);
        // Two identical offences are both kept; this store has no unique column.
        for (int i = 0; i < 2; i++) {
            DataFeed1 offence = new DataFeed1();
            offence.setOffence("Jumping red light");
            offence.setPenalSection("119/177 MVA");
            offence.setAmount("1000");
            offence.setRepeatAmount("2000");
            offences.addCity(offence);
        }
        assertEquals(2, offences.getCityCount());
        DataFeed1 back = offences.getAllCity().get(1);
        assertEquals("Jumping red light|119/177 MVA|1000|2000",
                back.getOffence() + "|" + back.getPenalSection() + "|" + back.getAmount() + "|" + back.getRepeatAmount());
    }

    @Test
    public void sentinelDescriptionsAreUniqueAndCappedAtEleven() {
        SentinelHandler sentinel = new SentinelHandler(context);
        // i % 12 gives photo 0 to photo 11 and then photo 0 again, so there are 12 distinct
        // descriptions and one duplicate. The store still holds only 11.
        for (int i = 0; i < 13; i++) {
            SentinelFeed feed = new SentinelFeed();
            feed.setDescription("photo " + (i % 12));
            sentinel.addCity(feed);
        }
        assertEquals(11, sentinel.getCityCount());
        assertEquals(11, sentinel.getAllCity().size());
        // Index 10 is photo 10, so the eleven kept are photo 0 to photo 10 in insertion order.
        assertEquals("photo 10", sentinel.getAllCity().get(10).getDescription());
    }

    @Test
    public void pitsComeBackByCircleWithTheirNumbers() {
        TowedHandler pits = new TowedHandler(context);
        for (String circle : new String[]{"Saket", "Karol Bagh"}) {
            DataFeed pit = new DataFeed();
            pit.setCircle(circle);
            pit.setCirclePhone("c-" + circle);
            pit.setAddress("a-" + circle);
            pit.setTIPhone("t-" + circle);
            pit.setPITPhone("p-" + circle);
            pits.addCity(pit);
        }
        assertEquals(2, pits.getCityCount());
        // Karol Bagh comes back first although it was added second, which fits ordering by circle
        // name.
        DataFeed first = pits.getAllCity().get(0);
        assertEquals("Karol Bagh|c-Karol Bagh|a-Karol Bagh|t-Karol Bagh|p-Karol Bagh", first.getCircle() + "|"
                + first.getCirclePhone() + "|" + first.getAddress() + "|" + first.getTIPhone() + "|" + first.getPITPhone());
    }

    @Test
    public void placesAndVersionsRoundTrip() {
        UpdateHandler places = new UpdateHandler(context);
        places.addCity("Saket");
        places.addCity("Saket");
        // Places have no unique column, so the same name twice gives two rows.
        assertEquals(2, places.getCityCount());
        assertEquals("Saket", places.getAllCity().get(1));

        VersionHandler versions = new VersionHandler(context);
        // Only the last four constructor values are read back and checked.
        versions.addCity(new UpdateAppFeed("d", "v", "o1", "g1", "p1", "f1"));
        assertEquals(1, versions.getCityCount());
        UpdateAppFeed back = versions.getAllCity().get(0);
        assertEquals("o1|g1|p1|f1", back.getOffencemaster() + "|" + back.getGooglelocation() + "|"
                + back.getPitlocation() + "|" + back.getFaremaster());
    }
}
