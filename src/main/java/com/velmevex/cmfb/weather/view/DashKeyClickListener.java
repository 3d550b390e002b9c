package com.velmevex.cmfb.weather.view;

import android.view.View;

/**
 * This class is used to listen to dash key click events.
 */
class DashKeyClickListener implements View.OnClickListener {
    /** the keyboard */
    final FragmentKeyboard keyboard;

    /**
     * Construct an instance.
     *
     * @param keyboard  The keyboard instance
     */
    DashKeyClickListener(FragmentKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Appends a dash in every mode; symbolMode and upperCase do not affect it.
     */
    @Override
    public void onClick(View view) {
        keyboard.appendChar('-');
    }
}
