/*
 * Two no-argument notifications: one when unfolded, one when folded.
 */
package com.velmevex.cmfb.dalink.customview;

public interface FoldingCallback {

    void onUnfolded();

    void onFolded();
}
