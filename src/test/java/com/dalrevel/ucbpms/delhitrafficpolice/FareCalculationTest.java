/*
 * Drives FareCalculation end to end: places come from UpdateHandler, filled before each screen
 * starts, and tariffs and route distances come from the server the tests point the app at. Helpers
 * type or pick places, choose a vehicle, wait for its progress dialog and read the fare text.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.junit.Assert.assertEquals;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Fares, with places and tariffs from the server stand-in and distances from its directions part. */
public class FareCalculationTest extends AppTest {
    FareCalculation screen;

    @Before
    public void places() {
        // Stored before start so that the screen's suggestions include them.
        UpdateHandler places = new UpdateHandler(RuntimeEnvironment.getApplication());
        for (String place : new String[]{"Connaught Place", "India Gate", "Saket"}) {
            places.addCity(place);
        }
        screen = start(FareCalculation.class, new Intent());
    }

    /** Types a place and picks the one suggestion left in the dropdown. */
    private void pick(int field, String place) {
        AutoCompleteTextView view = (AutoCompleteTextView) screen.findViewById(field);
        view.setText(place);
        // Suggestions are filtered off the main thread, so the test waits until the typed place is
        // the only one left.
        await(() -> view.getAdapter().getCount() == 1 && place.equals(view.getAdapter().getItem(0)));
        ListView dropdown = new ListView(screen);
        dropdown.setAdapter(view.getAdapter());
        // Calls the item listener directly at position 0, on a list built over the field's own
        // adapter, as a dropdown tap would.
        view.getOnItemClickListener().onItemClick(dropdown, null, 0, 0);
    }

    private String fare(int vehicle) {
        screen.findViewById(vehicle).performClick();
        // Choosing a vehicle shows a progress dialog while it loads; calculate is pressed only
        // after that dialog closes.
        awaitDialogsClosed(ProgressDialog.class);
        screen.findViewById(R.id.cal).performClick();
        return ((TextView) screen.findViewById(R.id.fareprice)).getText().toString();
    }

    @Test
    public void eachVehicleGetsItsFareForThePickedPlaces() {
        pick(R.id.from, "Connaught Place");
        pick(R.id.to, "Saket");
        String auto = fare(R.id.auto);
        String distance = ((TextView) screen.findViewById(R.id.totaldistance)).getText().toString();
        assertEquals("Total Distance = 11.9 km", distance);
        float km = 11.9f;
        // Expected fares are computed in float so that their text matches: auto (11.9 - 2) × 9.5 +
        // 25 is about 119.05, black and yellow (11.9 - 1) × 14 + 25 about 177.6, AC taxi (11.9 -
        // 1) × 16 + 25 about 199.4.
        assertEquals("Fare by Auto Rickshaw = Rs. " + ((km - 2) * 9.5f + 25f), auto);
        assertEquals("Fare by Black & Yellow = Rs. " + ((km - 1) * 14f + 25f), fare(R.id.by));
        assertEquals("Fare by Ac Taxi = Rs. " + ((km - 1f) * 16f + 25f), fare(R.id.actaxi));

        screen.findViewById(R.id.map).performClick();
        Intent map = next(screen);
        // The map button passes the two places to MapActivity as fromloc and toloc.
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Connaught Place", map.getStringExtra("fromloc"));
        assertEquals("Saket", map.getStringExtra("toloc"));
    }

    @Test
    public void placesTypedByHandGetTheirOwnRoute() {
        UpdateHandler places = new UpdateHandler(RuntimeEnvironment.getApplication());
        // Places stored in name|city form; the names are typed, not picked, and the route found is
        // 10.1 km.
        places.addCity("India Gate|New Delhi");
        places.addCity("Saket|New Delhi");
        screen = start(FareCalculation.class, new Intent());
        ((TextView) screen.findViewById(R.id.from)).setText("India Gate");
        ((TextView) screen.findViewById(R.id.to)).setText("Saket");
        fare(R.id.auto);
        assertEquals("Total Distance = 10.1 km", ((TextView) screen.findViewById(R.id.totaldistance)).getText().toString());
    }

    @Test
    public void aTripShorterThanTheFixedKilometresInMetresCostsTheFixedCharge() {
        ((TextView) screen.findViewById(R.id.from)).setText("Chandni Chowk");
        ((TextView) screen.findViewById(R.id.to)).setText("Jama Masjid");
        // 303 m is under the auto's fixed kilometres, so only the fixed 25 is charged, and the
        // distance shows in metres.
        assertEquals("Fare by Auto Rickshaw = Rs. 25.0", fare(R.id.auto));
        assertEquals("Total Distance = 303 m", ((TextView) screen.findViewById(R.id.totaldistance)).getText().toString());
    }

    @Test
    public void aRouteThatIsNotFoundAfterAFoundOneAsksToPickFromTheList() {
        pick(R.id.from, "Connaught Place");
        pick(R.id.to, "Saket");
        fare(R.id.auto);
        ((TextView) screen.findViewById(R.id.to)).setText("Mars Colony");
        // After a found route, an unknown destination still brings up the pick-from-list message.
        fare(R.id.auto);
        assertEquals("Pick Location from List", latestDialogMessage());
    }

    @Test
    public void noVehicleOrAnEmptyFieldIsRefused() {
        // Calculating with no vehicle chosen is refused first.
        screen.findViewById(R.id.cal).performClick();
        assertEquals("Pick your vehicle type", latestDialogMessage());
        pick(R.id.from, "India Gate");
        // With only From filled, choosing a vehicle is itself refused.
        screen.findViewById(R.id.auto).performClick();
        assertEquals("Select From & To Location", latestDialogMessage());
    }
}
