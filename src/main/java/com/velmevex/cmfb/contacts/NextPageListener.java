package com.velmevex.cmfb.contacts;

import android.view.View;

class NextPageListener implements View.OnClickListener {
    final FragmentContact fragment;

    NextPageListener(FragmentContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nextPage();
    }
}
