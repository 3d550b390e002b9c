/*
 * Handler created in onActivityCreated and holding the fragment; handleMessage does nothing with
 * any message.
 */
package com.velmevex.cmfb.music.ui.adapter2;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
    final SongListFragment fragment;

    UiHandler(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
