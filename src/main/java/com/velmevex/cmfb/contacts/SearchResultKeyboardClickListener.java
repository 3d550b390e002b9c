/*
 * Click handler that calls toggleKeyboard on its SearchResultActivity each time the view is
 * clicked.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class SearchResultKeyboardClickListener implements View.OnClickListener{
    final SearchResultActivity activity;

    SearchResultKeyboardClickListener(SearchResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        this.activity.toggleKeyboard();
    }
}
