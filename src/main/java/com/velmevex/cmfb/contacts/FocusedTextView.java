/*
 * TextView whose isFocused always answers true, so any logic asking whether it is focused treats
 * it as focused.
 */
package com.velmevex.cmfb.contacts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FocusedTextView extends TextView {

    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
