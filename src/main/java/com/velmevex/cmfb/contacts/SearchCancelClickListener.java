/*
 * Click handler that calls toggleCase on its SearchActivity each time the view is clicked.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchCancelClickListener implements View.OnClickListener{
    final SearchActivity activity;

    SearchCancelClickListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        this.activity.toggleCase();
    }

}
