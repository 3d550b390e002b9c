package com.velmevex.cmfb.weather.view;

/**
 * This interface is used to hold the result from the keyboard.
 */
public interface OnTextResultListener {

    /**
     * Text has been entered on the keyboard.
     *
     * @param text  The input text
     */
    void onText(String text);
}
