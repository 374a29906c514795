/*
 * Stores rows of four text fields (offence master, Google location, pit location and fare master)
 * in a local SQLite table and reads them back as UpdateAppFeed objects. SQLiteOpenHelper creates
 * the table on first open and rebuilds it on a version change. addCity writes one row, getAllCity
 * maps every row back to an object, and getCityCount reports how many rows exist. Each method
 * opens its own database handle and closes it when its work succeeds.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class VersionHandler extends SQLiteOpenHelper implements VersionAppListener {
    private static final String DB_NAME = "Versiondb.db";
    /**
     * The constants used here are compile-time constants, so they are inlined even though they are
     * declared further down.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
            KEY_ID + " INTEGER PRIMARY KEY," +
            KEY_OFFENCEMASTER + " TEXT," +
            KEY_GOOGLELOCATION + " TEXT," + KEY_PITLOCATION +
            " TEXT," + KEY_FAREMASTER+
            " TEXT" + ")";
    String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    /**
     * Raising this number makes onUpgrade run on the next open.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "city_table11";
    private static final String KEY_ID = "_id";
    private static final String KEY_OFFENCEMASTER = "offencemaster";
    private static final String KEY_GOOGLELOCATION = "googlelocation";
    private static final String KEY_PITLOCATION = "pitlocation";
    private static final String KEY_FAREMASTER = "faremaster";


    public VersionHandler(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table with all stored rows and then recreates it empty.
        db.execSQL(DROP_TABLE);
        onCreate(db);
    }

    @Override
    public void addCity(UpdateAppFeed city) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // No _id is put, so SQLite assigns one: an INTEGER PRIMARY KEY column takes the next
            // row id.
            ContentValues values = new ContentValues();
            values.put(KEY_OFFENCEMASTER, city.getOffencemaster());
            values.put(KEY_GOOGLELOCATION, city.getGooglelocation());
            values.put(KEY_PITLOCATION, city.getPitlocation());
            values.put(KEY_FAREMASTER, city.getFaremaster());
            db.insert(TABLE_NAME, null, values);
            db.close();
        }
        catch(Exception e)
        {
            // An insert failure is only logged; the caller is not told whether the row was stored.
            Log.e("problem", ""+e);
        }
    }

    @Override
    public ArrayList<UpdateAppFeed> getAllCity() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<UpdateAppFeed> cityList=null;
        try
        {
            // The list is created before the query, so an empty table yields an empty list and a
            // failure part-way returns the rows read so far.
            cityList = new ArrayList<UpdateAppFeed>();
            String QUERY = "SELECT  * FROM " + TABLE_NAME;
            Cursor cursor = db.rawQuery(QUERY, null);
            // A new cursor sits before the first row, so it is not on the last row and moveToNext
            // then visits each row in turn.
            if (cursor.isLast() == false) {
                while (cursor.moveToNext()) {
                    UpdateAppFeed city = new UpdateAppFeed();
                    // The indices 0 to 4 follow the column order declared in CREATE_TABLE, which
                    // SELECT * returns.
                    city.setId(cursor.getInt(0));
                    city.setOffencemaster(cursor.getString(1));
                    city.setGooglelocation(cursor.getString(2));
                    city.setPitlocation(cursor.getString(3));
                    city.setFaremaster(cursor.getString(4));
                    cityList.add(city);
                }
            }
            cursor.close();
            db.close();
        }catch(Exception e)
        {
            Log.e("error", ""+e);
        }
        return cityList;
    }

    @Override
    public int getCityCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        int cityCount=0;
        try
        {
            String QUERY = "SELECT  * FROM " + TABLE_NAME;
            Cursor cursor = db.rawQuery(QUERY, null);
            // The count is read from a full SELECT; on any error the method returns 0.
            cityCount = cursor.getCount();
            cursor.close();
            db.close();
        }catch(Exception e)
        {
            Log.e("error", ""+e);
        }
        return cityCount;
    }
}
