/*
 * Holds one fare master row: a vehicle type, its fixed kilometres, the charge for those kilometres
 * and the per-kilometre charge, all as strings, plus a value and data pair; only value and data
 * can be read back.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

public class FareFeed {
    private int id;
    private String value;
    private String data;
    private String vehicletype;
    private String fixedkm;
    private String fixedkmcharge;
    private String perkmcharge;

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    public void setFixedkm(String fixedkm) {
        this.fixedkm = fixedkm;
    }

    public void setFixedkmcharge(String fixedkmcharge) {
        this.fixedkmcharge = fixedkmcharge;
    }

    public void setPPerkmcharge(String perkmcharge) {
        this.perkmcharge = perkmcharge;
    }
}
