/*
 * Stores FareFeed records in a single SQLite table of id, value and data, and implements
 * FareListener on top of it. Each method opens the database itself and closes it when done.
 * getAllCity and getCityCount both read at most the first 50 rows by id.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class FareDBHandler extends SQLiteOpenHelper implements FareListener {

    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "FareDatabase.db";
    String CREATE_TABLE;
    String DROP_TABLE;

    private static final String TABLE_NAME = "city_table1";
    private static final String KEY_ID = "_id";
    private static final String KEY_DATA = "data";
    private static final String KEY_VALUE = "value";


    public FareDBHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // SQLite assigns _id, an INTEGER PRIMARY KEY, when it is left out; data is UNIQUE, so a
        // second record with the same data is not stored.
        CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_VALUE + " TEXT," + KEY_DATA + " TEXT UNIQUE" + ")";
        DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DB_VERSION triggers this, dropping every stored row before the table is
        // recreated.
        db.execSQL(DROP_TABLE);
        onCreate(db);
    }

    @Override
    public void addCity(FareFeed city) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_VALUE, city.getValue());
            values.put(KEY_DATA, city.getData());
            // insert() reports a UNIQUE conflict by returning -1 rather than throwing, so a
            // duplicate data value is skipped without reaching the catch below.
            db.insert(TABLE_NAME, null, values);
            db.close();
        } catch (Exception e) {
            Log.e("problem", "" + e);
        }
    }

    @Override
    public ArrayList<FareFeed> getAllCity() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<FareFeed> cityList = null;
        try {
            cityList = new ArrayList<FareFeed>();
            String QUERY = "SELECT  * FROM " + TABLE_NAME
                    + " ORDER BY " + KEY_ID + " ASC LIMIT 50";
            Cursor cursor = db.rawQuery(QUERY, null);
            // An empty table gives an empty list; if an exception is thrown mid-read, the rows
            // read so far are returned.
            if (cursor.isLast() == false) {
                while (cursor.moveToNext()) {
                    FareFeed city = new FareFeed();
                    // Column indexes 0, 1 and 2 follow the CREATE TABLE order _id, value, data,
                    // which SELECT * returns.
                    city.setId(cursor.getInt(0));
                    city.setValue(cursor.getString(1));
                    city.setData(cursor.getString(2));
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
            String QUERY = "SELECT  * FROM " + TABLE_NAME
                    + " ORDER BY " + KEY_ID + " ASC LIMIT 50";
            Cursor cursor = db.rawQuery(QUERY, null);
            // Counts the query's rows, so the result stops at 50: with 70 stored rows it returns
            // 50.
            num = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }
        return num;
    }
}
