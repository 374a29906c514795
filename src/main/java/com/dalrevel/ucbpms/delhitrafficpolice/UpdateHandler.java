/*
 * Keeps a list of strings in a local SQLite table and implements UpdateAppListener on top of it.
 * addCity inserts one string into the Value column, getAllCity returns every stored Value, and
 * getCityCount returns the number of rows. The data column is created but never written or read
 * here, so it stays null. Each method opens and closes its own database handle, and a version
 * change drops all rows.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class UpdateHandler extends SQLiteOpenHelper implements UpdateAppListener{

    /**
     * The column order _id, Value, data puts Value at cursor index 1, which getAllCity relies on.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
            KEY_ID + " INTEGER PRIMARY KEY," +
            KEY_VALUE + " TEXT," +
            KEY_DATA + " TEXT)";

    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Raising DB_VERSION triggers onUpgrade, which drops the table and every stored string.
     */
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "UpdateAppdb11.db";
    private static final String TABLE_NAME = "city_table11";
    private static final String KEY_ID = "_id";
    private static final String KEY_VALUE = "Value";
    private static final String KEY_DATA = "data";


    public UpdateHandler(Context context) {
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
    public void addCity(String city) {

        SQLiteDatabase db = this.getWritableDatabase();

        try{
            ContentValues values = new ContentValues();
            values.put(KEY_VALUE, city);

            // Inserting Row
            db.insert(TABLE_NAME, null, values);
            db.close(); // Closing database connection
            Log.e("DB",  "Inserted Successfully");

        }catch (Exception e){
            Log.e("problem", ""+e);
        }

    }

    @Override
    public ArrayList<String> getAllCity() {

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<String> cityList = null;

        try{
            cityList = new ArrayList<String>();

            String QUERY = "SELECT * FROM " + TABLE_NAME;
            Cursor cursor = db.rawQuery(QUERY, null);

            // A fresh cursor sits before its first row, so this check passes and moveToNext drives
            // the loop.
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    // Index 1 is the Value column written by addCity.
                    cityList.add(cursor.getString(1));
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
            String QUERY = "SELECT * FROM " + TABLE_NAME;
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
