/*
 * Contract for storing SentinelFeed records and reading them back as a list or as a count.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

import java.util.ArrayList;

public interface SentinelListener
{
    abstract void addCity(SentinelFeed city);
    abstract ArrayList<SentinelFeed> getAllCity();
    abstract int getCityCount();
}
