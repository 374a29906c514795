package com.dalrevel.ucbpms.delhitrafficpolice;

/**
 * Plain holder for one row: circle contact details plus one offence with its fine amounts. The
 * cartype/cartypetime constructor arguments map to fields by position, not by name.
 */
public class DataFeed {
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
    private String amount;
    private String repeatAmount;


    public DataFeed() {
    }

    /**
     * Argument order is circle, address, circlephone, pitphone, tiphone, vehicletype, charges,
     * offence, penalSection, amount, repeatAmount. Swapping two strings still compiles, so keep
     * callers in this order. id stays 0.
     */
    public DataFeed(String cartype1, String cartype2, String cartype3, String cartype4, String cartypetime1, String cartypetime2, String cartypetime3, String cartypetime4,String cartype5,String cartype6,String cartype7) {
        this.circle = cartype1;
        this.address = cartype2;
        this.circlephone = cartype3;
        this.pitphone = cartype4;
        this.tiphone = cartypetime1;
        this.vehicletype = cartypetime2;
        this.charges = cartypetime3;
        this.offence = cartypetime4;
        this.penalSection = cartype5;
        this.amount = cartype6;
        this.repeatAmount = cartype7;

    }

    /**
     * Same positional mapping as the constructor above, with the row id set first.
     */
    public DataFeed(int id, String cartype1, String cartype2, String cartype3, String cartype4, String cartypetime1, String cartypetime2, String cartypetime3, String cartypetime4,String cartype5,String cartype6,String cartype7) {
        this.id = id;
        this.circle = cartype1;
        this.address = cartype2;
        this.circlephone = cartype3;
        this.pitphone = cartype4;
        this.tiphone = cartypetime1;
        this.vehicletype = cartypetime2;
        this.charges = cartypetime3;
        this.offence = cartypetime4;
        this.penalSection = cartype5;
        this.amount = cartype6;
        this.repeatAmount = cartype7;

    }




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

    /**
     * Amounts are kept as text, so callers must parse them before doing any arithmetic.
     */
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
