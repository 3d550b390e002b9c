/*
 * Click handler fixed to one phone number when it is built. Every click hands that same number to
 * SearchResultActivity.callNumber.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchResultCallClickListener implements  View.OnClickListener{
    final SearchResultActivity activity;

    /**
     * Set once in the constructor. Building a new listener is the only way to call a different
     * number.
     */
    private final String phoneNumber;
    SearchResultCallClickListener(SearchResultActivity activity,String phoneNumber){
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view){
        this.activity.callNumber(this.phoneNumber);
    }
}
