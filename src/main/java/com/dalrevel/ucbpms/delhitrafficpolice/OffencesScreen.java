/*
 * Builds one adapter over every stored offence and hands each change of the search text to that
 * adapter's filter.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

/**
 * Lists the offences stored in OffenceHandler; the search field filters them by offence or
 * penal section.
 */
public class OffencesScreen extends AppCompatActivity {
    ListView list;
    EditText esearch;
    /**
     * Kept as a field so the text listener reaches the same adapter the list shows.
     */
    OffenceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offences);
        list = (ListView) findViewById(R.id.list);
        esearch = (EditText) findViewById(R.id.search);
        adapter = new OffenceAdapter(this, new OffenceHandler(this).getAllCity());
        list.setAdapter(adapter);
        esearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter.filter matches on a worker thread and publishes the result later, so the
                // list changes after this call returns.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
