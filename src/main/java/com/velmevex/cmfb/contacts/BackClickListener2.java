package com.velmevex.cmfb.contacts;

import android.view.View;

/**
 * The back text of the voice call-log screen acts as the back key.
 */
class BackClickListener2 implements View.OnClickListener {
    final CallRecordActivity activity;

    BackClickListener2(CallRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
