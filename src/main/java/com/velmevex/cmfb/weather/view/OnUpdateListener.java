package com.velmevex.cmfb.weather.view;

/**
 * Parameterless refresh callback; any data comes from the listener's own state.
 */
public interface OnUpdateListener {
    
    /**
     * Update the view.
     */
    void onUpdate(); 
}
