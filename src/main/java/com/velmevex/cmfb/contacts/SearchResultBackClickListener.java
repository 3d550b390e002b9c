/*
 * Click handler on the search-result screen that forwards each click to the activity's
 * onBackPressed.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchResultBackClickListener implements View.OnClickListener{
    final SearchResultActivity activity;

    SearchResultBackClickListener(SearchResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        this.activity.onBackPressed();
    }
}
