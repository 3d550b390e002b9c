/*
 * Clears every offline file once the user confirms. It deletes the directory path returned by
 * FileUtils.ensureKaolaDir, and only if that deletion reports success does it wipe the
 * OfflineDownload table and the session's in-memory list, with a toast for either outcome.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.util.FileUtils;

import java.io.File;

import net.tsz.afinal.FinalDb;

class ConfirmClearOfflineListener implements DialogInterface.OnClickListener {
   final ClearOfflineClickListener clearListener;
   ConfirmClearOfflineListener(ClearOfflineClickListener clearListener) {
      this.clearListener = clearListener;
   }
   @Override
   public void onClick(DialogInterface dialog, int which) {
      File file = new File(FileUtils.ensureKaolaDir(clearListener.fragment.getActivity()));
      if (FileUtils.deleteFile(file)) {
         FinalDb db = FinalDb.create(clearListener.fragment.getActivity());
         // The where clause 1=1 matches every row, so all OfflineDownload records are removed.
         db.deleteByWhere(OfflineDownload.class, "1=1");
         // The size is read before the clear below, so the toast reports how many entries were
         // removed rather than zero.
         Toast.makeText(clearListener.fragment.getActivity(),
               "共清空" + clearListener.fragment.session.offlineDownloads.size() + "个离线文件！", Toast.LENGTH_SHORT).show();
         clearListener.fragment.session.offlineDownloads.clear();
      } else {
         Toast.makeText(clearListener.fragment.getActivity(), "清空失败！", Toast.LENGTH_SHORT).show();
      }
   }
}
