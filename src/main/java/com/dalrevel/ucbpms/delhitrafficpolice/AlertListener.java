/*
 * Contract for storing AlertTraffic items, listing them and counting them.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import java.util.ArrayList;

public interface AlertListener {

    void addCity(AlertTraffic city);

    ArrayList<AlertTraffic> getAllCity();

    int getCityCount();
}
