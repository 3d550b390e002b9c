/*
 * Click listener that forwards every tap on its view to the fragment's previousPage call, without
 * checks.
 */
package com.velmevex.cmfb.contacts;

import android.view.View;

class PreviousPageListener implements View.OnClickListener {
    final FragmentContact fragment;

    PreviousPageListener(FragmentContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.previousPage();
    }
}
