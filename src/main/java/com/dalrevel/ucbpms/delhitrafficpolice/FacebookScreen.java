package com.dalrevel.ucbpms.delhitrafficpolice;

/**
 * Shows the traffic police page on Facebook.
 */
public class FacebookScreen extends DTPWebsite {

    /**
     * The address comes from a string resource, not from the server setting.
     */
    @Override
    String address() {
        return getString(R.string.facebook_url);
    }
}
