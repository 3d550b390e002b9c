/*
 * Click handler that passes the character '_' to appendChar on the SearchActivity it was built
 * with.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchUnderscoreKeyListener implements View.OnClickListener{

    final SearchActivity activity;

    SearchUnderscoreKeyListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.appendChar('_');
    }
}
