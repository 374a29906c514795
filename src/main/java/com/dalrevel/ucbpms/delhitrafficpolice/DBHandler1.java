/*
 * Keeps AdvisoryTraffic messages in a SQLite table inside its own database file, separate from the
 * alerts store. Each row holds an integer _id set on insert, the message, and a UNIQUE
 * created_time, so an advisory whose time is already stored is not added again. Listing and
 * counting both stop at 50 rows. addCity, getAllCity and getCityCount each open the database and
 * close it after a successful run.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DBHandler1 extends SQLiteOpenHelper implements AdvisoryListener {


    private static final String DB_NAME = "TrafficAdvisoryDatabase3.db";


    private static final int DB_VERSION = 1;


    private static final String TABLE_NAME = "advisory_table1";


    /**
     * Built per instance from the static KEY_ constants below. As compile-time constants, they
     * already hold their values when this initializer runs.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
            + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_MESSAGE + " TEXT,"
            + KEY_CREATED_TIME + " TEXT UNIQUE)";


    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;


    private static final String KEY_ID = "_id";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CREATED_TIME = "created_time";

    public DBHandler1(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops every stored advisory and starts over with an empty table.
        db.execSQL(DROP_TABLE);
        onCreate(db);
    }

    @Override
    public void addCity(AdvisoryTraffic city) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();

            values.put(KEY_CREATED_TIME, city.getCreated_time());
            values.put(KEY_MESSAGE, city.getMessage());


            // When created_time repeats a stored one, insert returns -1 and adds nothing. No
            // exception is raised, so the catch is not involved.
            db.insert(TABLE_NAME, null, values);
            db.close();
        } catch (Exception e) {
            Log.e("problem", "" + e);
        }
    }

    @Override
    public ArrayList<AdvisoryTraffic> getAllCity() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Stays null only if building the list throws. An empty table or a query error yields an
        // empty list.
        ArrayList<AdvisoryTraffic> cityList = null;
        try {
            cityList = new ArrayList<AdvisoryTraffic>();
            // Only the 50 newest rows are read, newest first.
            String QUERY = "SELECT  * FROM " + TABLE_NAME + " ORDER BY _id DESC LIMIT 50";
            Cursor cursor = db.rawQuery(QUERY, null);
            // The cursor starts before its first row and so is never on its last here, so the loop
            // always runs. With no rows, moveToNext simply returns false at once.
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    AdvisoryTraffic city = new AdvisoryTraffic();
                    // Column order is _id, message, created_time.
                    city.setId(cursor.getInt(0));
                    city.setCreated_time(cursor.getString(2));
                    city.setMessage(cursor.getString(1));

                    cityList.add(city);
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return cityList;
    }

    @Override
    public int getCityCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        int num = 0;
        try {
            // Counts through a query limited to 50, so the count tops out at 50 however many rows
            // exist.
            String QUERY = "SELECT  * FROM " + TABLE_NAME + " ORDER BY _id ASC LIMIT 50";
            Cursor cursor = db.rawQuery(QUERY, null);
            num = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
            // Any error is reported as zero rows.
            num = 0;
        }
        return num;
    }
}
