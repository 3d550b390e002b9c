/*
 * Click handler that converts the activity's inputBuilder to a String at click time and passes it
 * to startSearch.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchTextClickListener implements View.OnClickListener{
    final SearchActivity activity;

    SearchTextClickListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.startSearch(activity.inputBuilder.toString());
    }
}
