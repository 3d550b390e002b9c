package com.velmevex.cmfb.dalink.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout that FoldingException names. No screen uses a folding layout, so it only holds its
 * children.
 */
public class FoldingLayout extends FrameLayout {

    public FoldingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
