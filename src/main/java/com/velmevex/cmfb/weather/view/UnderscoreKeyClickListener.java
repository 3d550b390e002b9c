package com.velmevex.cmfb.weather.view;

import android.view.View;

/**
 * This class is used to listen to underscore key click events.
 */
class UnderscoreKeyClickListener implements View.OnClickListener {
    /** the keyboard */
    final FragmentKeyboard keyboard;

    /**
     * Construct an instance.
     *
     * @param keyboard  The keyboard instance
     */
    UnderscoreKeyClickListener(FragmentKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Appends an underscore in every mode; symbolMode and upperCase do not affect it.
     */
    @Override
    public void onClick(View view) {
        keyboard.appendChar('_');
    }
}
