package com.velmevex.cmfb.weather.view;

import android.view.View;

/**
 * This class is used to listen to comma key click events.
 */
class CommaKeyClickListener implements View.OnClickListener {
    /** the keyboard */
    final FragmentKeyboard keyboard;

    /**
     * Construct an instance.
     *
     * @param keyboard  The keyboard instance
     */
    CommaKeyClickListener(FragmentKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    /**
     * Appends a comma through appendChar, regardless of symbol mode or letter case.
     */
    @Override
    public void onClick(View view) {
        keyboard.appendChar(',');
    }
}
