package com.dalrevel.ucbpms.delhitrafficpolice;

public interface Config {

    // GCM sender id (Google API Project Id)
    public static final String GOOGLE_PROJECT_ID = "YOUR_GCM_PROJECT_ID";

    /**
     * The device name is appended directly after "name=".
     */
    public static final String APP_SERVER_URL = ApplicationConstants.SERVER_URL + "/android_tokenid_insert.php?name=";


    public static final String MESSAGE_KEY = "message";
}
