package com.dalrevel.ucbpms.delhitrafficpolice;

/**
 * Shows how the app uses the user's details.
 */
public class PrivacyStatement extends FAQScreen {

    /**
     * Only the string differs from FAQScreen; the layout is shared.
     */
    @Override
    int text() {
        return R.string.privacy_text;
    }
}
