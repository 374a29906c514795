/*
 * Holds one item with a settable id and a readable, settable description.
 */
package com.dalrevel.ucbpms.delhitrafficpolice;

public class SentinelFeed {
    private int id;
    private String description;

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
