/*
 * Click handler that passes the character '-' to appendChar on the SearchActivity it was built
 * with.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchDashKeyListener implements View.OnClickListener{
    final SearchActivity activity;

    SearchDashKeyListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.appendChar('-');
    }
}
