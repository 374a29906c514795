/*
 * Contract for storing UpdateAppFeed records and reading them back as a list or as a count.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import java.util.ArrayList;

public interface VersionAppListener
{
    abstract void addCity(UpdateAppFeed city);
    abstract ArrayList<UpdateAppFeed> getAllCity();
    abstract int getCityCount();
}
