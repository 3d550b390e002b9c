/*
 * Runs on the UI thread after OfflinePlayTask has queued the offline items. It dismisses the
 * progress dialog and starts PlayActivity through the fragment held by that task.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.content.Intent;

import com.draroren.kaola.util.DialogUtils;
import com.velmevex.cmfb.kaola.ui.PlayActivity;

class LaunchPlayActivityTask implements Runnable {
   final OfflinePlayTask task;
   LaunchPlayActivityTask(OfflinePlayTask task) {
      this.task = task;
   }
   @Override
   public void run() {
      DialogUtils.dismissProgress();
      Intent playIntent = new Intent(task.fragment.getActivity(),
            PlayActivity.class);
      task.fragment.startActivity(playIntent);
   }
}
