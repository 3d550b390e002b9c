/*
 * Click handler that calls toggleSymbols on its SearchActivity each time the view is clicked.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener{
    final SearchActivity activity;

    SearchClearClickListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        this.activity.toggleSymbols();
    }
}
