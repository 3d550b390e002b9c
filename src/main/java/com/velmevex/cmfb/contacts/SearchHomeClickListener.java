/*
 * Click handler that calls toggleCase on its SearchActivity each time the view is clicked.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchHomeClickListener implements View.OnClickListener{
    final SearchActivity activity;

    SearchHomeClickListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        this.activity.toggleCase();
    }
}
