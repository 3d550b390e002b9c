/*
 * Two orientation values for folding layouts: VERTICAL and HORIZONTAL.
 */
package com.velmevex.cmfb.dalink.customview;

public enum FoldingOrientation {

    VERTICAL,

    HORIZONTAL
}
