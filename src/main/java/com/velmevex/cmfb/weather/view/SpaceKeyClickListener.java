package com.velmevex.cmfb.weather.view;

import android.view.View;

/**
 * This class is used to listen to space key click events.
 */
class SpaceKeyClickListener implements View.OnClickListener {
    /** the keyboard */
    final FragmentKeyboard keyboard;

    /**
     * Construct an instance.
     *
     * @param keyboard  The keyboard instance
     */
    SpaceKeyClickListener(FragmentKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Appends a space in every mode; symbolMode and upperCase do not affect it.
     */
    @Override
    public void onClick(View view) {
        keyboard.appendChar(' ');
    }
}
