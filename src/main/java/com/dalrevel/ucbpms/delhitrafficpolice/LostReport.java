package com.dalrevel.ucbpms.delhitrafficpolice;

/**
 * Shows the server's lost report page.
 */
public class LostReport extends DTPWebsite {

    /**
     * Built on SERVER_URL, so it follows the same server as the other pages.
     */
    @Override
    String address() {
        return ApplicationConstants.SERVER_URL + "/lostreport.php";
    }
}
