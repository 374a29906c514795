package com.dalrevel.ucbpms.delhitrafficpolice;

import java.util.ArrayList;

/**
 * Storage contract for OffenceHandler. The methods are named for cities but carry DataFeed1
 * offence records.
 */
public interface OffenceListener {
	/*
	 * Method to add object.
	 */
	public void addCity(DataFeed1 city);
	
	/*
	 * Method to retrieve all object.
	 * @return ArrayList.
	 */
	public ArrayList<DataFeed1> 
	getAllCity();
	
	/*
	 * Method to get object count.
	 * @return Integer.
	 */
	public int getCityCount();
}
