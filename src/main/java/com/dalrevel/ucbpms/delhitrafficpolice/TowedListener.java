/*
 * Contract for storing DataFeed records and reading them back as a list or as a count;
 * TowedHandler implements it over SQLite.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import java.util.ArrayList;

public interface TowedListener
{
    abstract void addCity(DataFeed city);
    abstract ArrayList<DataFeed> getAllCity();
    abstract int getCityCount();
}
