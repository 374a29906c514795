/*
 * Stores towing-circle contact records in a local SQLite database and implements TowedListener on
 * top of it. addCity writes a DataFeed's circle, address and three phone fields as one row.
 * getAllCity reads rows back into DataFeed objects sorted by circle, and getCityCount counts the
 * rows of that same query. Each method opens its own database handle and closes it when it
 * succeeds, and a schema version change drops the table with all its rows.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class TowedHandler extends SQLiteOpenHelper implements TowedListener {

    /**
     * _id is INTEGER PRIMARY KEY, so SQLite assigns it on insert; no other column is unique, so
     * adding the same DataFeed twice stores two rows.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
            KEY_ID + " INTEGER PRIMARY KEY," +
            KEY_CIRCLE + " TEXT," +
            KEY_CIRCLEPHONE + " TEXT," +
            KEY_ADDRESS + " TEXT," +
            KEY_TIPHONE + " TEXT," +
            KEY_PITPHONE + " TEXT)";

    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Raising DB_VERSION triggers onUpgrade, which throws away every stored row.
     */
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "TowedVehiclesdb1.db";
    private static final String TABLE_NAME = "city_table1";
    private static final String KEY_ID = "_id";
    private static final String KEY_CIRCLE = "Circle";
    private static final String KEY_CIRCLEPHONE = "CirclePhone";
    private static final String KEY_ADDRESS = "Address";
    private static final String KEY_TIPHONE = "TIPhone";
    private static final String KEY_PITPHONE = "PITPhone";


    /**
     * The database file is only opened or created on the first getWritableDatabase or
     * getReadableDatabase call, not here.
     */
    public TowedHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_TABLE);
        onCreate(db);
    }

    @Override
    public void addCity(DataFeed city) {

        SQLiteDatabase db = this.getWritableDatabase();

        try{
            ContentValues values = new ContentValues();
            values.put(KEY_CIRCLE, city.getCircle());
            values.put(KEY_ADDRESS, city.getAddress());
            values.put(KEY_TIPHONE, city.getTIPhone());
            values.put(KEY_PITPHONE, city.getPITPhone());
            values.put(KEY_CIRCLEPHONE, city.getCirclePhone());

            // Inserting Row
            db.insert(TABLE_NAME, null, values);
            db.close(); // Closing database connection

        }catch (Exception e){
            Log.e("problem", ""+e);
        }

    }

    @Override
    public ArrayList<DataFeed> getAllCity() {

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<DataFeed> cityList = null;

        try{
            cityList = new ArrayList<DataFeed>();

            // This LIMIT caps both this list and getCityCount at 50, so rows past the first 50 by
            // circle name are never read.
            String QUERY = "SELECT  * FROM " + TABLE_NAME + " ORDER BY " + KEY_CIRCLE + " ASC LIMIT 50";
            Cursor cursor = db.rawQuery(QUERY, null);

            // A fresh cursor sits before its first row, so this check passes and moveToNext drives
            // the loop.
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {

                    // Column order: _id, Circle, CirclePhone, Address, TIPhone, PITPhone
                    DataFeed city = new DataFeed();
                    // Fields are read by column index, so any reordering of CREATE_TABLE requires
                    // these indexes to change with it.
                    city.setId(cursor.getInt(0));
                    city.setCircle(cursor.getString(1));
                    city.setAddress(cursor.getString(3));
                    city.setTIPhone(cursor.getString(4));
                    city.setPITPhone(cursor.getString(5));
                    city.setCirclePhone(cursor.getString(2));

                    cityList.add(city);
                }
            }

            cursor.close();
            db.close();

        }catch (Exception e){
            Log.e("error", ""+e);
        }

        return cityList;
    }


    @Override
    public int getCityCount() {

        SQLiteDatabase db = this.getReadableDatabase();
        int num = 0;

        try{

            String QUERY = "SELECT  * FROM " + TABLE_NAME + " ORDER BY " + KEY_CIRCLE + " ASC LIMIT 50";

            Cursor cursor = db.rawQuery(QUERY, null);

            num = cursor.getCount();

            cursor.close();
            db.close();

        }catch (Exception e){
            Log.e("error", ""+e);
        }

        return num;
    }
}
