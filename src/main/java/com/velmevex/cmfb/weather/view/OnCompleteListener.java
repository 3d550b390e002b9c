/*
 * A single callback through which an implementer is asked to create a network dialog.
 */
package com.velmevex.cmfb.weather.view;

public interface OnCompleteListener {
    void createNetworkDialog();
}
