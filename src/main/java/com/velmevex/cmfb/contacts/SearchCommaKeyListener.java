/*
 * Click handler that passes the character ',' to appendChar on the SearchActivity it was built
 * with.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchCommaKeyListener implements View.OnClickListener{
    final SearchActivity activity;

    SearchCommaKeyListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.appendChar(',');
    }

}
