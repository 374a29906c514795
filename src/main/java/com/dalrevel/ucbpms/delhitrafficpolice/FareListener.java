/*
 * Contract for adding FareFeed records, listing them and counting them.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import java.util.ArrayList;

public interface FareListener {


    public void addCity(FareFeed city);

    public ArrayList<FareFeed> getAllCity();

    public int getCityCount();

}
