/*
 * Click handler that passes a space character to appendChar on the SearchActivity it was built
 * with.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchSpaceKeyListener implements View.OnClickListener{
    final SearchActivity activity;

    SearchSpaceKeyListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.appendChar(' ');
    }
}
