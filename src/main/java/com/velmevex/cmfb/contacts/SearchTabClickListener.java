/*
 * Click handler that calls clearInput on its SearchActivity each time the view is clicked.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchTabClickListener implements View.OnClickListener{
    final SearchActivity activity;

    SearchTabClickListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        this.activity.clearInput();
    }
}
