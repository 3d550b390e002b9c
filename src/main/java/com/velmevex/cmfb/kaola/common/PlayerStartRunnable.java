/*
 * Runs on the UI thread after PlayLoadThread has started playback. It closes the loading dialog
 * from playWithDownloads, opens PlayActivity with no extras and then calls the activity's
 * onPlayerStarted hook.
 */
package com.velmevex.cmfb.kaola.common;

import android.content.Intent;

import com.draroren.kaola.util.DialogUtils;
import com.draroren.kaola.util.FileUtils;
import com.velmevex.cmfb.kaola.ui.PlayActivity;

class PlayerStartRunnable implements Runnable {

    final PlayLoadThread loader;

    PlayerStartRunnable(PlayLoadThread loadThread) { loader = loadThread; }

    @Override
    public void run() {
        DialogUtils.dismissProgress();
        Intent intent = new Intent(loader.activity.context, PlayActivity.class);
        loader.activity.startActivity(intent);
        FileUtils.log(loader.activity.logTag, "runonUIThread:" + Thread.currentThread().getName());
        loader.activity.onPlayerStarted();
    }
}
