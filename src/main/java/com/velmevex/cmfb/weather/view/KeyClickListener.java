package com.velmevex.cmfb.weather.view;

import android.view.View;

/**
 * This class is used to listen to key click events.
 */
class KeyClickListener implements View.OnClickListener {
    /** the keyboard */
    final FragmentKeyboard keyboard;

    /** index */
    private final int index;

    /**
     * Construct an instance.
     *
     * @param keyboard  The keyboard instance
     * @param keyIndex  The index of the key being clicked
     */
    KeyClickListener(FragmentKeyboard keyboard, int keyIndex) {
        this.keyboard = keyboard;
        index = keyIndex;
    }

    @Override
    public void onClick(View view) {
        // Symbol mode takes precedence over case, and otherwise upperCase picks the upper or lower
        // table. The index must be in range for all three key arrays.
        if (keyboard.symbolMode) {
            keyboard.appendChar(FragmentKeyboard.SYMBOL_KEYS[index]);
        } else {
            if (keyboard.upperCase) {
                keyboard.appendChar(FragmentKeyboard.UPPER_KEYS[index]);
            } else {
                keyboard.appendChar(FragmentKeyboard.LOWER_KEYS[index]);
            }
        }
    }
}
