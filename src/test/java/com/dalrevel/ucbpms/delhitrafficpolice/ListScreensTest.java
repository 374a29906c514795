/*
 * Fills the pit and offence stores directly, opens TowedVehicles and OffencesScreen over them, and
 * checks rows, call intents and search filtering. The helpers build each pit's phone numbers from
 * its name length, so the numbers differ between pits.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Towed vehicle pits and offences, from their stores. */
public class ListScreensTest extends AppTest {

    private static DataFeed pit(String circle, String circlePhone) {
        DataFeed pit = new DataFeed();
        pit.setCircle(circle);
        pit.setCirclePhone(circlePhone);
        pit.setAddress("Pit at " + circle);
        // The 10 characters of "Karol Bagh" give PIT phone 011210, and the 5 of "Saket" give
        // 01125.
        pit.setTIPhone("98100" + circle.length());
        pit.setPITPhone("0112" + circle.length());
        return pit;
    }

    private static DataFeed1 offence(String name, String section) {
        DataFeed1 offence = new DataFeed1();
        offence.setOffence(name);
        offence.setPenalSection(section);
        // Every offence has the same amounts; only names and sections vary for the search checks.
        offence.setAmount("1000");
        offence.setRepeatAmount("2000");
        return offence;
    }

    @Test
    public void towedPitsListWithCallButtonsAndNoCircleButtonWithoutANumber() {
        Context context = RuntimeEnvironment.getApplication();
        // Saket gets an empty circle phone, the case that hides the circle button.
        new TowedHandler(context).addCity(pit("Saket", ""));
        new TowedHandler(context).addCity(pit("Karol Bagh", "01125720001"));
        TowedVehicles screen = start(TowedVehicles.class, new Intent());
        // CALL_PHONE is granted before any call button is pressed.
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        ListView list = (ListView) screen.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Karol Bagh, added second, is expected at index 0; the order comes from
        // TowedHandler.getAllCity.
        View karolBagh = list.getAdapter().getView(0, null, list);
        assertEquals("Pit at Karol Bagh", ((TextView) karolBagh.findViewById(R.id.taddress)).getText().toString());
        karolBagh.findViewById(R.id.pit).performClick();
        Intent call = next(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The pit button dials the PIT phone that pit() built.
        assertEquals(Uri.parse("tel:011210"), call.getData());
        karolBagh.findViewById(R.id.cir).performClick();
        // The circle button dials the circle phone, which Karol Bagh has.
        assertEquals(Uri.parse("tel:01125720001"), next(screen).getData());
        assertEquals(View.VISIBLE, karolBagh.findViewById(R.id.cir).getVisibility());
        View saket = list.getAdapter().getView(1, null, list);
        // INVISIBLE rather than GONE, so the button still keeps its space in the row.
        assertEquals(View.INVISIBLE, saket.findViewById(R.id.cir).getVisibility());
    }

    @Test
    public void offencesFilterByOffenceAndByPenalSection() {
        Context context = RuntimeEnvironment.getApplication();
        new OffenceHandler(context).addCity(offence("Jumping red light", "119/177 MVA"));
        new OffenceHandler(context).addCity(offence("Riding without helmet", "129/194D MVA"));
        new OffenceHandler(context).addCity(offence("Driving without licence", "3/181 MVA"));
        OffencesScreen screen = start(OffencesScreen.class, new Intent());
        ListView list = (ListView) screen.findViewById(R.id.list);
        EditText search = (EditText) screen.findViewById(R.id.search);
        assertEquals(3, list.getAdapter().getCount());

        search.setText("without");
        // Filtering finishes off the main thread, so each count is awaited; "without" matches two
        // offence names.
        await(() -> list.getAdapter().getCount() == 2);
        search.setText("194d");
        // "194d" matches section 129/194D MVA, so matching ignores case and also covers the penal
        // section.
        await(() -> list.getAdapter().getCount() == 1);
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(0, null, list);
        assertEquals("Riding without helmet", ((TextView) row.findViewById(R.id.theading)).getText().toString());
        // Items are DataFeed1 objects, so position 0 after filtering is the helmet offence.
        assertEquals("Riding without helmet", ((DataFeed1) list.getItemAtPosition(0)).getOffence());
        search.setText("");
        // Clearing the text brings back all three.
        await(() -> list.getAdapter().getCount() == 3);
    }
}
