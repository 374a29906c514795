/*
 * Keeps offence records in a local SQLite table, one row per offence with its penal section,
 * amount and repeat amount, and serves them through the OffenceListener methods. Rows are added
 * one at a time, read back all at once, or counted. Each call opens the database, runs its
 * statement and closes the database after use.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class OffenceHandler extends SQLiteOpenHelper implements
OffenceListener{
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "Offencedb1.db";
	private static final String TABLE_NAME = "city_table1";
	private static final String KEY_ID = "_id";
	private static final String KEY_OFFENCE= "Offence";
	private static final String KEY_PENALLSECTION = "PenalSection";
	private static final String KEY_AMOUNT = "Amount";
	private static final String KEY_REPEATAMOUNT = "RepeatAmount";
	public OffenceHandler(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	/**
	 * Column order here fixes the cursor indices used in getAllCity. Amounts are stored as TEXT,
	 * not numbers. _id is an INTEGER PRIMARY KEY, so SQLite assigns it on insert.
	 */
	String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_OFFENCE + " TEXT,"+ KEY_PENALLSECTION + " TEXT," + KEY_AMOUNT + " TEXT,"+ KEY_REPEATAMOUNT + " TEXT)";
	String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising DB_VERSION drops every stored offence and recreates an empty table.
		db.execSQL(DROP_TABLE);
		onCreate(db);
	}

	@Override
	public void addCity(DataFeed1 city) {
		SQLiteDatabase db = this.getWritableDatabase();
		try
		{
			ContentValues values = new ContentValues();
			values.put(KEY_OFFENCE, city.getOffence());
			values.put(KEY_PENALLSECTION, city.getPenalSection());
			values.put(KEY_AMOUNT, city.getAmount());
			values.put(KEY_REPEATAMOUNT, city.getRepeatAmount());
			db.insert(TABLE_NAME, null, values);
			db.close();
		}
		catch(Exception e)
		{
			Log.e("problem", e+"");
		}
	}

	@Override
	public ArrayList<DataFeed1> getAllCity() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<DataFeed1> cityList = null;
	 
    try
    {
		cityList = new ArrayList<DataFeed1>();
		String QUERY = "SELECT  * FROM " + TABLE_NAME;
		Cursor cursor = db.rawQuery(QUERY, null);
		// moveToNext walks every row in turn; for an empty table the list comes back empty.
		if (!cursor.isLast())
		{
			while (cursor.moveToNext())
			{
				DataFeed1 city = new DataFeed1();
				// Indices follow CREATE_TABLE column order: 0 _id, 1 Offence, 2 PenalSection, 3
				// Amount, 4 RepeatAmount.
				city.setId(cursor.getInt(0));
				city.setOffence(cursor.getString(1));
				city.setPenalSection(cursor.getString(2));
				city.setAmount(cursor.getString(3));
				city.setRepeatAmount(cursor.getString(4));
				cityList.add(city);
				
			}
		}
		cursor.close();
		db.close();
    }
    catch(Exception e)
    {
    	// If an exception is raised inside the try, the rows read so far are still returned.
    	Log.e("error", e+"");
    }
		return cityList;
	}
	@Override
	public int getCityCount()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		int num = 0;
		 
	    try
	    {
		
			String QUERY = "SELECT  * FROM " + TABLE_NAME;
			Cursor cursor = db.rawQuery(QUERY, null);
			// The count comes from running the full SELECT and taking the cursor's row count.
			num = cursor.getCount();
			cursor.close();
			db.close();
	    }
	    catch(Exception e)
	    {
	    	Log.e("error", e+"");
	    }
			return num;
	}
}
