/*
 * Called by PullLayout after its pull-down header animation settles open.
 */
package com.velmevex.cmfb.navigation.view;

public interface LoadPreviousListener {

    void onLoadPrevious();
}
