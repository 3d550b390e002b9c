/*
 * Receives the four player broadcasts that BaseActivity registers and calls the matching hook on
 * its owning activity. Each action is first logged under that activity's tag; any other action is
 * only logged.
 */
package com.velmevex.cmfb.kaola.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draroren.kaola.util.FileUtils;

class MusicReceiver extends BroadcastReceiver {

    /**
     * Owner whose hooks are called; each activity creates its own receiver.
     */
    final BaseActivity activity;

    MusicReceiver(BaseActivity baseActivity) { activity = baseActivity; }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        FileUtils.log(activity.logTag, "musicReceiver action=" + action);

        // music info changed
        if ("com.draroren.kaola.music.metachanged".equals(action)) {

            activity.onMetaChanged();
        }

        // music play state changed
        else if ("com.draroren.kaola.music.playstatechanged".equals(action)) {

            activity.onPlayStateChanged();
        } else if ("com.draroren.kaola.music.prepare_start".equals(action)) {

            activity.onPrepareStart();
        } else if ("com.draroren.kaola.music.prepare_end".equals(action)) {

            activity.onPrepareEnd();
        }

    }

}
