/*
 * Checks the signal-fault form. A report needs one problem chosen by its button, a road crossing
 * or a signal number but not both, and an optional description. A valid report is posted under
 * SIGNALFAULT with the user from mypref, and the dashboard opens next. Each refusal shows a dialog
 * and posts nothing. open starts a fresh screen and fills the two place fields: rname holds the
 * road crossing and rmob the signal number.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Signal fault reports, against the server stand-in. */
public class SignalFaultTest extends AppTest {

    private static SignalFault open(String road, String signal) {
        SignalFault screen = start(SignalFault.class, new Intent());
        ((EditText) screen.findViewById(R.id.rname)).setText(road);
        ((EditText) screen.findViewById(R.id.rmob)).setText(signal);
        return screen;
    }

    @Test
    public void aProblemAndARoadCrossingAreReported() {
        // The reporter's name, mobile and e-mail are read from mypref, so they are saved before
        // the screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                .putString("susername", "Asha Rani").putString("susermobile", "9876501234")
                .putString("susermail", "asha@mail.example").commit();
        int before = server.received("SIGNALFAULT").size();
        SignalFault screen = open("ITO crossing", "");
        ((EditText) screen.findViewById(R.id.rmail)).setText("All lights dark");
        screen.findViewById(R.id.notwork).performClick();
        // Choosing a problem swaps its button for the pressed one: notworkp is shown and notwork
        // is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notworkp).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.notwork).getVisibility());
        screen.findViewById(R.id.calculate).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(GetIntent.class.getName(), next(screen).getComponent().getClassName());
        Map<String, String> sent = server.received("SIGNALFAULT").get(before);
        // sfault carries the problem's text, not the button id.
        assertEquals("Signal Not Working", sent.get("sfault"));
        assertEquals("ITO crossing", sent.get("roadcrossing"));
        assertEquals("All lights dark", sent.get("description"));
        assertEquals("Asha Rani", sent.get("username"));
        assertEquals("9876501234", sent.get("mobileno"));
        assertEquals("asha@mail.example", sent.get("emailid"));
    }

    @Test
    public void noProblemOrNotExactlyOnePlaceIsRefused() {
        int before = server.received("SIGNALFAULT").size();
        SignalFault noProblem = open("ITO crossing", "");
        noProblem.findViewById(R.id.calculate).performClick();
        // A road crossing alone is refused; a problem must also be chosen.
        assertEquals("Please select any one of the Signal problem.", latestDialogMessage());

        SignalFault both = open("ITO crossing", "S-12");
        both.findViewById(R.id.notchanging).performClick();
        both.findViewById(R.id.calculate).performClick();
        // Filling both places is refused with the same message as filling neither.
        assertEquals("Please Enter Either Road Crossing or Signal Number", latestDialogMessage());

        SignalFault neither = open("", "");
        neither.findViewById(R.id.notchanging).performClick();
        neither.findViewById(R.id.calculate).performClick();
        assertEquals("Please Enter Either Road Crossing or Signal Number", latestDialogMessage());
        assertNull(shadowOf(neither).peekNextStartedActivity());
        // None of the three refused forms posted anything.
        assertEquals(before, server.received("SIGNALFAULT").size());
    }
}
