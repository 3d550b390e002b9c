package com.velmevex.cmfb.contacts;

import android.view.Gravity;
import android.view.View;

/**
 * A key of the index bar: shows the letter popup and moves the list to that letter's section.
 */
class LetterClickListener implements View.OnClickListener {
    final FragmentContact fragment;
    private final String key;

    LetterClickListener(FragmentContact fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.popupWindow.isShowing()) {
            fragment.popupWindow.showAtLocation(fragment.indexLayout, Gravity.CENTER, 0, 0);
        }
        fragment.jumpToSection(key);
    }
}
