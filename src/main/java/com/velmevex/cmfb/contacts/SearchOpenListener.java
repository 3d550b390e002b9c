package com.velmevex.cmfb.contacts;

import android.content.Intent;
import android.view.View;

/**
 * The search bar above the contact list opens the search keyboard.
 */
class SearchOpenListener implements View.OnClickListener {
    final FragmentContact fragment;

    SearchOpenListener(FragmentContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), SearchActivity.class));
    }
}
