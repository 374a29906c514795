/*
 * Keeps AlertTraffic messages in a SQLite table of its own database file and reads them back. A
 * row has an integer _id assigned on insert, the message, and a created_time declared UNIQUE, so
 * storing a time that is already present adds no row. Reads return at most 50 rows. addCity,
 * getAllCity and getCityCount each open the database themselves and close it once their work
 * succeeds.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DBHandler extends SQLiteOpenHelper implements AlertListener {


    private static final String DB_NAME = "TrafficAlertDatabase4.db";


    private static final int DB_VERSION = 1;


    private static final String TABLE_NAME = "city_table1";


    /**
     * An instance field built from the KEY_ constants declared below. Those are compile-time
     * constants, so their values are already in place here.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
            + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_MESSAGE + " TEXT,"
            + KEY_CREATED_TIME + " TEXT UNIQUE)";


    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;


    private static final String KEY_ID = "_id";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CREATED_TIME = "created_time";

    public DBHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all stored alerts and recreates an empty table.
        db.execSQL(DROP_TABLE);
        onCreate(db);
    }

    @Override
    public void addCity(AlertTraffic city) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();

            values.put(KEY_CREATED_TIME, city.getCreated_time());
            values.put(KEY_MESSAGE, city.getMessage());


            // A duplicate created_time makes insert return -1 without adding a row. insert does
            // not throw for this, so the catch never sees it.
            db.insert(TABLE_NAME, null, values);
            db.close();
        } catch (Exception e) {
            Log.e("problem", "" + e);
        }
    }

    @Override
    public ArrayList<AlertTraffic> getAllCity() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Null is returned only if creating the list throws. An empty table or a failed query
        // gives an empty list instead.
        ArrayList<AlertTraffic> cityList = null;
        try {
            cityList = new ArrayList<AlertTraffic>();
            // Returns at most the 50 newest rows, newest first.
            String QUERY = "SELECT  * FROM " + TABLE_NAME + " ORDER BY _id DESC LIMIT 50";
            Cursor cursor = db.rawQuery(QUERY, null);
            // A cursor still before its first row is not on its last, so the loop always gets to
            // run. An empty result just gives no iterations.
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    AlertTraffic city = new AlertTraffic();
                    // SELECT * returns _id, message, created_time.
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
            // Counts rows through a query capped at 50, so the result never exceeds 50 even when
            // the table holds more.
            String QUERY = "SELECT  * FROM " + TABLE_NAME + " ORDER BY _id ASC LIMIT 50";
            Cursor cursor = db.rawQuery(QUERY, null);
            num = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
            // Any failure reports zero rows.
            num = 0;
        }
        return num;
    }
}
