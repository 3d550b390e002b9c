/*
 * Click handler that calls deleteChar on its SearchActivity each time the view is clicked.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchKeyboardToggleListener implements View.OnClickListener{
    final SearchActivity activity;

    SearchKeyboardToggleListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.deleteChar();
    }
}
