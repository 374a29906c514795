/*
 * Plain holder for a status string and a message string, each read and written through its own
 * getter and setter.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

public class Item1
{
    private String jstatus, jmessage;

    public String getJstatus() {
        return jstatus;
    }

    public void setJstatus(String jstatus) {
        this.jstatus= jstatus;
    }
    public String getJmessage() {
        return jmessage;
    }

    public void setJmessage(String jmessage) {
        this.jmessage= jmessage;
    }

}
