package com.velmevex.cmfb.dalink.b;

/**
 * Launches the item at an index, through the car when viaCar is true.
 */
public interface ItemToggleListener {
    void launchItem(int position, boolean viaCar);
}
