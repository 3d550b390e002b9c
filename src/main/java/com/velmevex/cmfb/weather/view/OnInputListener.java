package com.velmevex.cmfb.weather.view;

/**
 * Callback that receives an input string from the view.
 */
public interface OnInputListener {
    
    /**
     * Handle user input.
     * 
     * @param input  the input string
     */
    void onInput(String input);
}
