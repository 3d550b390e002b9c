package com.velmevex.cmfb.weather.view;

import android.view.View;

/**
 * Handler for the delete key; removal is delegated entirely to deleteChar on the keyboard.
 */
class KeyboardDeleteClickListener implements View.OnClickListener {
    /** the keyboard */
    final FragmentKeyboard keyboard;
    
    /**
     * Construct an instance.
     *
     * @param keyboard  The keyboard instance
     */
    KeyboardDeleteClickListener(FragmentKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.deleteChar();
    }
}
