/*
 * Key handler that picks one character by a fixed position and appends it through the activity's
 * appendChar. The array it reads depends on the activity's symbolMode and uppercaseMode flags at
 * click time.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchDigitClickListener implements View.OnClickListener{
    final SearchActivity activity;
    /**
     * Index into symbols, upperLetters and lowerLetters alike. It must be in range for all three
     * arrays, or switching mode makes a click throw ArrayIndexOutOfBoundsException.
     */
    private final int position;

    SearchDigitClickListener(SearchActivity activity,int position){
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view){
        // symbol mode takes precedence over the letter case
        if(activity.symbolMode){
            this.activity.appendChar(this.activity.symbols[position]);
        }else if (activity.uppercaseMode ){
            this.activity.appendChar(this.activity.upperLetters[position]);
        }
        else {
            this.activity.appendChar(this.activity.lowerLetters[position]);
        }
    }
}
