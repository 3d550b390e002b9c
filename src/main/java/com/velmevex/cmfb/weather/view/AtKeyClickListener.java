package com.velmevex.cmfb.weather.view;

import android.view.View;

/**
 * This class is used to listen to at key click events.
 */
class AtKeyClickListener implements View.OnClickListener {
    /** the keyboard */
    final FragmentKeyboard keyboard;

    /**
     * Construct an instance.
     *
     * @param keyboard  The keyboard instance
     */
    AtKeyClickListener(FragmentKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Appends '@' in every mode; symbolMode and upperCase do not affect it.
     */
    @Override
    public void onClick(View view) {
        keyboard.appendChar('@');
    }
}
