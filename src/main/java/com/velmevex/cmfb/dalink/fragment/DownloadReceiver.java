/*
 * Local broadcast receiver that looks up the download's package name in the owner's adapter and
 * sets that row's state: 2 for the finish action, 3 for the cancel action. If no row matches
 * (index -1) or the action is anything else, nothing changes.
 */
package com.velmevex.cmfb.dalink.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {

    final PagerFragment owner;

    DownloadReceiver(PagerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("extra_action_download_key");
        int index = owner.findIndexByKey(packageName);
        if (index >= 0) {
            if ("action_download_finish".equals(intent.getAction())) {
                owner.adapter.setItemState(index, 2);
            } else if ("action_download_cancel".equals(intent.getAction())) {
                owner.adapter.setItemState(index, 3);
            }
        }
    }
}
