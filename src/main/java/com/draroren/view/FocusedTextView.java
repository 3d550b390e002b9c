/*
 * A TextView that always reports itself focused, so behaviour gated on focus, such as marquee
 * scrolling, runs without real focus.
 */
package com.draroren.view;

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
