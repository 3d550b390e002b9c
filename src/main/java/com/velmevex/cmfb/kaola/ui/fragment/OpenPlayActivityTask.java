/*
 * Dismisses the progress dialog and starts PlayActivity from the given offline fragment. It
 * touches a dialog and starts an activity, so it has to run on the UI thread.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.content.Intent;

import com.draroren.kaola.util.DialogUtils;
import com.velmevex.cmfb.kaola.ui.PlayActivity;

class OpenPlayActivityTask implements Runnable {
   final HomeOfflineFragment fragment;
   OpenPlayActivityTask(HomeOfflineFragment fragment) {
      this.fragment = fragment;
   }
   @Override
   public void run() {
      DialogUtils.dismissProgress();
      Intent playIntent = new Intent(fragment.getActivity(),
            PlayActivity.class);
      fragment.startActivity(playIntent);
   }
}
