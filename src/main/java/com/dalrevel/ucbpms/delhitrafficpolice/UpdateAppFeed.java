/*
 * Mutable record of an integer id plus six string fields that travel together as one update entry,
 * each reached through a getter and a setter. The two full constructors differ only in whether the
 * id is supplied. Nothing is validated, so any field may be null.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

public class UpdateAppFeed
{
    /**
     * Stays at Java's default 0 unless the id-taking constructor or setId sets it.
     */
    private int id;
    private String data;
    private String value;
    private String offencemaster;
    private String googlelocation;

    private String pitlocation;
    private String faremaster;

    /**
     * Leaves every field at its default: id 0 and all strings null.
     */
    public UpdateAppFeed(){

    }

    /**
     * Fills every string field and leaves id at 0, for a record that has no stored id yet.
     */
    public UpdateAppFeed(String data, String value, String offencemaster, String googlelocation, String pitlocation,String faremaster){

        this.data=data;
        this.value=value;
        this.offencemaster=offencemaster;
        this.googlelocation=googlelocation;
        this.pitlocation=pitlocation;
        this.faremaster=faremaster;

    }

    /**
     * Same as the previous constructor but also sets id, for a record read back from storage.
     */
    public UpdateAppFeed(int id, String data, String value, String offencemaster, String googlelocation, String pitlocation,String faremaster){

        this.id=id;
        this.data=data;
        this.value=value;
        this.offencemaster=offencemaster;
        this.googlelocation=googlelocation;
        this.pitlocation=pitlocation;
        this.faremaster=faremaster;

    }

    public int getId() {
        return id;
    }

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

    public String getOffencemaster() {
        return offencemaster;
    }
    public void setOffencemaster(String offencemaster) {

        this.offencemaster = offencemaster;
    }

    public String getGooglelocation() {
        return googlelocation;
    }
    public void setGooglelocation(String googlelocation) {

        this.googlelocation = googlelocation;
    }

    public String getPitlocation() {
        return pitlocation;
    }
    public void setPitlocation(String pitlocation) {

        this.pitlocation = pitlocation;
    }

    public String getFaremaster() {
        return faremaster;
    }
    public void setFaremaster(String faremaster) {

        this.faremaster = faremaster;
    }

}
