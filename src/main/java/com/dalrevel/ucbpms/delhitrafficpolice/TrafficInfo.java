/*
 * Mutable holder pairing a location name with a traffic volume; both are plain strings with no
 * parsing or checks.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

public class TrafficInfo {
    private String locationName;
    private String trafficVolume;
    public String getLocationName() {
        return locationName;
    }
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
    public String getTrafficVolume() {
        return trafficVolume;
    }
    public void setTrafficVolume(String trafficVolume) {
        this.trafficVolume = trafficVolume;
    }

}
