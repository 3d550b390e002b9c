package com.velmevex.cmfb.weather.view;

import android.view.View;

/**
 * Handler for the OK key; it appends the literal text "ok" through appendText.
 */
class KeyboardOkClickListener implements View.OnClickListener {
    /** the keyboard */
    final FragmentKeyboard keyboard;
    
    /**
     * Construct an instance.
     *
     * @param keyboard  The keyboard instance
     */
    KeyboardOkClickListener(FragmentKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.appendText("ok");
    }
}
