/*
 * Checks list and ksoap2 helpers apart from their screens: the rows built by FareAdapter and
 * FeedAdapter1, and Bean's property access by index.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.ksoap2.serialization.PropertyInfo;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Hashtable;

/** FareAdapter, FeedAdapter1 and Bean for a caller. */
public class AdaptersTest extends AppTest {
    /**
     * Robolectric's application context is enough to inflate rows without a running screen.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fareAdapterFollowsItsList() {
        ArrayList<String> places = new ArrayList<>();
        places.add("Saket");
        // The adapter is built before the second place is added; the expected count of 2 shows it
        // reads the list it was given.
        FareAdapter adapter = new FareAdapter(context, places);
        places.add("Rohini");
        adapter.notifyDataSetChanged();
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, new ListView(context));
        assertEquals("Rohini", ((TextView) row.findViewById(R.id.auto)).getText().toString());
    }

    @Test
    public void feedAdapter1ShowsAPitAndHidesTheCircleButtonWithoutAnAddress() {
        DataFeed pit = new DataFeed();
        pit.setCircle("Saket");
        pit.setCirclePhone("011");
        // An empty address is the case under test: the circle button must be INVISIBLE.
        pit.setAddress("");
        pit.setTIPhone("981");
        pit.setPITPhone("0112");
        ArrayList<DataFeed> pits = new ArrayList<>();
        pits.add(pit);
        View row = new FeedAdapter1(context, pits).getView(0, null, new ListView(context));
        assertEquals("Saket", ((TextView) row.findViewById(R.id.tcircle)).getText().toString());
        // The tinspector view shows the PIT phone, not the TI phone.
        assertEquals("0112", ((TextView) row.findViewById(R.id.tinspector)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.cir).getVisibility());
    }

    @Test
    public void beanReadsWritesAndNamesItsPropertiesByIndex() {
        Bean bean = new Bean("Ring Road", "AIIMS", "Heavy", "2026-12-01", "Repairs", "1");
        assertEquals("AIIMS", bean.getProperty(1));
        assertEquals("1", bean.getProperty(5));
        // Index 6 is past the six properties and reads back as null rather than throwing.
        assertNull(bean.getProperty(6));
        bean.setProperty(3, "2026-12-02");
        // Index 3 writes the field Phone, though its PropertyInfo name is CreatedDate.
        assertEquals("2026-12-02", bean.Phone);
        assertEquals(6, bean.getPropertyCount());
        PropertyInfo info = new PropertyInfo();
        // The same PropertyInfo is reused, and each call replaces its name.
        bean.getPropertyInfo(0, new Hashtable(), info);
        assertEquals("LocationName", info.name);
        bean.getPropertyInfo(3, new Hashtable(), info);
        assertEquals("CreatedDate", info.name);
        bean.getPropertyInfo(5, new Hashtable(), info);
        assertEquals("show", info.name);
        // STRING_CLASS marks a string property for ksoap2.
        assertEquals(PropertyInfo.STRING_CLASS, info.type);
    }
}
