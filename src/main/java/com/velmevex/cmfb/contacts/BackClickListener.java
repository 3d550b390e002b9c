package com.velmevex.cmfb.contacts;

import android.content.Intent;
import android.view.View;

/**
 * The back text of the contact list goes to the home screen.
 */
class BackClickListener implements View.OnClickListener {
    final FragmentContact fragment;

    BackClickListener(FragmentContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClassName("com.velmevex.cmfb.dalink", "com.velmevex.cmfb.dalink.CarActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
    }
}
