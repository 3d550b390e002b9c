/*
 * Rebuilds the player queue from the fragment's offline downloads, starts playback at the tapped
 * item, then opens the player screen on the UI thread. Items whose local file is missing are left
 * out of the queue and reported with a toast, so the start index is shifted to stay on the same
 * item.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.DialogUtils;

import java.io.File;

class OfflinePlayTask implements Runnable {
   final HomeOfflineFragment fragment;
   private final int position;
   OfflinePlayTask(HomeOfflineFragment fragment, int position) {
      this.fragment = fragment;
      this.position = position;
   }
   @Override
   public void run() {
      // Emptying the queue first keeps entries from an earlier session out of the new list.
      PlayManager.getInstance().clearAll();
      int index = 0;
      int queuePosition = position;
      for (OfflineDownload downloadItem : fragment.offlineDownloads) {
         File localFile = new File(downloadItem.getLocalPath());
         if (localFile.exists()) {
            PlayManager.getInstance().playOffline(fragment.getActivity(), downloadItem);
         } else {
            // Each missing item before the tapped one moves later items down one slot. For
            // example, position 3 with items 0 and 2 missing gives a queuePosition of 1.
            if (index < position) {
               queuePosition--;
            }
            // A toast needs the UI thread.
            final String title = downloadItem.getTitle();
            fragment.getActivity().runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  DialogUtils.showToast(fragment.getActivity(), "离线文件" + title + "不存在!");
               }
            });
         }
         index++;
      }
      PlayManager.getInstance().playAt(
            PlayManager.getInstance().getCurrentContent().getCid(), queuePosition);
      fragment.getActivity().runOnUiThread(new LaunchPlayActivityTask(this));
   }
}
