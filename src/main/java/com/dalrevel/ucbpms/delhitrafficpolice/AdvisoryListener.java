/*
 * Contract for storing AdvisoryTraffic items, listing them and counting them.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import java.util.ArrayList;

public interface AdvisoryListener {

    void addCity(AdvisoryTraffic city);

    ArrayList<AdvisoryTraffic> getAllCity();

    int getCityCount();
}
