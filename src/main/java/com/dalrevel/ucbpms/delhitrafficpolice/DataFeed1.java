/*
 * Holds an integer id and eleven strings: circle, address, three phone numbers, vehicle type,
 * charges, offence, penal section, amount and repeat amount. Three constructors (empty, without
 * id, with id) and a getter and setter for each field make up the whole interface. Values are
 * stored and returned exactly as given, with no validation or conversion, so nulls and empty
 * strings survive unchanged.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

/**
 * Same fields and constructors as DataFeed. Any change to one class has to be
 * copied to the other by hand.
 */
public class DataFeed1 {
    /**
     * Defaults to 0; only the id constructor and setId change it.
     */
    private int id;
    private String circle;
    private String address;
    private String circlephone;
    private String pitphone;
    private String tiphone;

    private String vehicletype;
    private String charges;
    private String offence;
    private String penalSection;
    /**
     * Kept as a String like every other text field here, so an empty string or a value with
     * non-digit characters is accepted as is.
     */
    private String amount;
    private String repeatAmount;


    /**
     * Every string starts null and id starts 0; setters must fill the record before getters return
     * anything but null.
     */
    public DataFeed1() {
    }

    /**
     * id stays 0.
     */
    public DataFeed1(String circle, String address, String circlephone, String pitphone, String tiphone, String vehicletype, String charges, String offence,String penalSection,String amount,String repeatAmount) {
        // Assignments follow the parameter order exactly; all eleven parameters are String, so the
        // compiler cannot catch two arguments passed in swapped positions.
        this.circle = circle;
        this.address = address;
        this.circlephone = circlephone;
        this.pitphone = pitphone;
        this.tiphone = tiphone;
        this.vehicletype = vehicletype;
        this.charges = charges;
        this.offence = offence;
        this.penalSection = penalSection;
        this.amount = amount;
        this.repeatAmount = repeatAmount;

    }

    /**
     * Same as the constructor above, with the row id set first.
     */
    public DataFeed1(int id, String circle, String address, String circlephone, String pitphone, String tiphone, String vehicletype, String charges, String offence,String penalSection,String amount,String repeatAmount) {
        this.id = id;
        this.circle = circle;
        this.address = address;
        this.circlephone = circlephone;
        this.pitphone = pitphone;
        this.tiphone = tiphone;
        this.vehicletype = vehicletype;
        this.charges = charges;
        this.offence = offence;
        this.penalSection = penalSection;
        this.amount = amount;
        this.repeatAmount = repeatAmount;

    }




    /**
     * Accessors from here down keep the casing used in DataFeed (getCirclePhone, getVEHICLETYPE
     * and so on), which differs from the field names.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCirclePhone() {
        return circlephone;
    }

    public void setCirclePhone(String circlephone) {
        this.circlephone = circlephone;
    }

    public String getPITPhone() {
        return pitphone;
    }

    public void setPITPhone(String pitphone) {
        this.pitphone = pitphone;
    }

    public String getTIPhone() {
        return tiphone;
    }
    public void setTIPhone(String tiphone) {
        this.tiphone = tiphone;
    }

    public String getVEHICLETYPE() {
        return vehicletype;
    }
    public void setVEHICLETYPE(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    public String getCHARGES() {
        return charges;
    }
    public void setCHARGES(String charges) {
        this.charges = charges;
    }

    public String getOffence() {
        return offence;
    }
    public void setOffence(String offence) {
        this.offence = offence;
    }

    public String getPenalSection() {
        return penalSection;
    }
    public void setPenalSection(String penalSection) {
        this.penalSection = penalSection;
    }

    public String getAmount() {
        return amount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRepeatAmount() {
        return repeatAmount;
    }
    public void setRepeatAmount(String repeatAmount) {
        this.repeatAmount = repeatAmount;
    }


}
