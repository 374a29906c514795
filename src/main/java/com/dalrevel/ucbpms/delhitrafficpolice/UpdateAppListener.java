/*
 * Contract for storing plain strings and reading them back as a list or as a count; UpdateHandler
 * implements it over SQLite.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import java.util.ArrayList;

public interface UpdateAppListener
{
    abstract void addCity(String city);
    abstract ArrayList<String> getAllCity();
    abstract int getCityCount();
}
