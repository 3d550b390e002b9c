package com.velmevex.cmfb.dalink.b;

/**
 * Reports an item's index and its new checked state.
 */
public interface ItemToggleListener {
    void onCheckedChanged(int pos, boolean newValue);
}
