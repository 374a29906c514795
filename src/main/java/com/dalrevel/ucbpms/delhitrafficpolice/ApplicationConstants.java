package com.dalrevel.ucbpms.delhitrafficpolice;

/**
 * Defines constants like the GCM sender id and the application server URL
 * where the device is registered.
 */
public interface ApplicationConstants {

    // Google API Project Id/Sender Id
    public static final String GOOGLE_PROJ_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Address of the app server; the system property "dtp.server" points it elsewhere.
     */
    public static final String SERVER_URL = System.getProperty("dtp.server", "http://203.0.113.10");

    /**
     * Base URL for device registration; it ends in "?" so query parameters can be appended.
     */
    public static final String APP_SERVER_URL=SERVER_URL + "/android_gcm_register.php?";

    // Key of the payload field that carries the message text
    public static final String MSG_KEY = "m"; 
}
