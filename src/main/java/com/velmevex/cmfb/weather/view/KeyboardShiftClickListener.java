package com.velmevex.cmfb.weather.view;

import android.view.View;

/**
 * The shift handler calls toggleSymbolMode, not toggleCase, on the keyboard.
 */
class KeyboardShiftClickListener implements View.OnClickListener {
    /** the keyboard */
    final FragmentKeyboard keyboard;
    
    /**
     * Construct an instance.
     *
     * @param keyboard  The keyboard instance
     */
    KeyboardShiftClickListener(FragmentKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.toggleSymbolMode();
    }
}
