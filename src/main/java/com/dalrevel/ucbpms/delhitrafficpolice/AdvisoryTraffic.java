/*
 * Holds one traffic advisory, a message and its creation time as text, which TrafficAdvisory1
 * fills before handing it to DBHandler1; the id has a setter only.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

public class AdvisoryTraffic {
    private int id;
    private String message;
    private String created_time;

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
}
