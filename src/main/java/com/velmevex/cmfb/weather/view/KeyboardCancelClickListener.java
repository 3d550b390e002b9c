package com.velmevex.cmfb.weather.view;

import android.view.View;

/**
 * Click handler for the keyboard's cancel key; it delegates to toggleCase.
 */
class KeyboardCancelClickListener implements View.OnClickListener {
    /** the keyboard */
    final FragmentKeyboard keyboard;
    
    /**
     * Construct an instance.
     *
     * @param keyboard  The keyboard instance
     */
    KeyboardCancelClickListener(FragmentKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.toggleCase();
    }
}
