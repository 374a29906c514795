package com.dalrevel.ucbpms.delhitrafficpolice;

/**
 * Shows what the app offers.
 */
public class AboutScreen extends FAQScreen {

    /**
     * Only the text resource differs from FAQScreen; the layout and the view stay the same.
     */
    @Override
    int text() {
        return R.string.about_text;
    }
}
