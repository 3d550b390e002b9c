/*
 * Click handler that calls toggleFilter on its SearchResultActivity each time the view is clicked.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchResultFilterClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultFilterClickListener(SearchResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        this.activity.toggleFilter();
    }
}
