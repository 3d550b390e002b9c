/*
 * Handles the confirmation for deleting one offline download. It removes the local file, the
 * OfflineDownload row with the given id and the matching entry in the session list, then refreshes
 * the fragment's counts and shows a toast. When the file is already gone, the record cleanup still
 * runs. Only a failed delete of an existing file leaves the row, the list entry and the counts
 * untouched.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import com.draroren.kaola.db.bean.OfflineDownload;

import java.io.File;

import net.tsz.afinal.FinalDb;

class DeleteOfflineListener implements DialogInterface.OnClickListener {
   final HomeOfflineFragment fragment;
   private final String filePath;
   private final String downloadId;
   DeleteOfflineListener(HomeOfflineFragment fragment, String filePath,
         String downloadId) {
      this.fragment = fragment;
      this.filePath = filePath;
      this.downloadId = downloadId;
   }
   @Override
   public void onClick(DialogInterface dialog, int which) {
      File f = new File(filePath);
      if (f.exists()) {
         if (f.delete()) {
            FinalDb db = FinalDb.create(fragment.getActivity());
            db.deleteById(OfflineDownload.class, downloadId);
            fragment.session.offlineDownloads.remove(downloadId);
            // Counts are refreshed after offlineDownloads changes so the shown total matches.
            fragment.refreshCounts();
            Toast.makeText(fragment.getActivity(), "删除成功！", Toast.LENGTH_SHORT)
                  .show();
         } else {
            Toast.makeText(fragment.getActivity(), "删除失败！", Toast.LENGTH_SHORT).show();
         }
      } else {
         // A missing file is treated as already deleted, so the same cleanup as the success path
         // runs and the user sees the success message.
         FinalDb db = FinalDb.create(fragment.getActivity());
         db.deleteById(OfflineDownload.class, downloadId);
         fragment.session.offlineDownloads.remove(downloadId);
         fragment.refreshCounts();
         Toast.makeText(fragment.getActivity(), "删除成功！", Toast.LENGTH_SHORT).show();
      }
   }
}
