/*
 * Stores description strings in a local SQLite table and reads back at most eleven of them, lowest
 * id first, through the SentinelListener methods. Each method opens the database, runs one
 * statement and closes it. Failures inside the try blocks are logged, not thrown.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class SentinelHandler extends SQLiteOpenHelper implements
        SentinelListener {
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "TrafficSentineldb.db";
    private static final String TABLE_NAME = "city_table1";
    private static final String KEY_ID = "_id";
    private static final String KEY_DESCRIPTION = "description";

    public SentinelHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * _id is an INTEGER PRIMARY KEY, so SQLite assigns it on insert. description is UNIQUE, so the
     * same text cannot be stored twice.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_DESCRIPTION + " TEXT UNIQUE)";

    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table along with every stored description and recreates it
        // empty.
        db.execSQL(DROP_TABLE);
        onCreate(db);
    }

    @Override
    public void addCity(SentinelFeed city) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_DESCRIPTION, city.getDescription());
            // A duplicate description breaks the UNIQUE rule; SQLiteDatabase.insert then returns
            // -1 instead of throwing, so the row is simply not added.
            db.insert(TABLE_NAME, null, values);
            db.close();
        } catch (Exception e) {
            Log.e("problem", e + "");
        }
    }

    @Override
    public ArrayList<SentinelFeed> getAllCity() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<SentinelFeed> cityList = null;

        try {
            cityList = new ArrayList<SentinelFeed>();
            // Rows come back by ascending _id, capped at 11: with 15 rows stored, only the first
            // 11 by id are returned.
            String QUERY = "SELECT  * FROM " + TABLE_NAME + " ORDER BY _id ASC LIMIT 11";
            Cursor cursor = db.rawQuery(QUERY, null);
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    SentinelFeed city = new SentinelFeed();
                    city.setId(cursor.getInt(0));
                    city.setDescription(cursor.getString(1));
                    cityList.add(city);
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", e + "");
        }
        return cityList;
    }

    @Override
    public int getCityCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        int num = 0;

        try {

            // Counts the same capped query, so the result never exceeds 11 even when more rows are
            // stored.
            String QUERY = "SELECT  * FROM " + TABLE_NAME + " ORDER BY _id ASC LIMIT 11";
            Cursor cursor = db.rawQuery(QUERY, null);
            num = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", e + "");
        }
        return num;
    }
}
