/*
 * Click handler that forwards each click to onBackPressed on the SearchActivity it holds.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener{
    final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.onBackPressed();
    }
}
