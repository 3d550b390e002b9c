/*
 * Background step of BaseActivity.playWithDownloads: it prepares the play list off the UI thread,
 * starts playback through PlayManager and then posts PlayerStartRunnable to the UI thread. When
 * offline play is on, entries with a downloaded local file get their play URL replaced by the
 * local path before playback.
 */
package com.velmevex.cmfb.kaola.common;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.FileUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class PlayLoadThread extends Thread {

    final BaseActivity activity;

    private final Content content;
    private final int startIndex;
    /**
     * Raw list of PlayInfo. It is the caller's own list object, so URL changes made in run stay in
     * the entries the caller holds.
     */
    private final List playList;

    PlayLoadThread(BaseActivity baseActivity, List list, Content content, int startIndex) {
        activity = baseActivity;
        playList = list;
        this.content = content;
        this.startIndex = startIndex;
    }

    @Override
    public void run() {

        // replace play urls with local files of finished offline downloads
        if (activity.dataManager.getOfflinePlay()) {

            Iterator iterator = playList.iterator();

            while (iterator.hasNext()) {

                PlayInfo playInfo = (PlayInfo) iterator.next();
                OfflineDownload offlineDownload = activity.dataManager.offlineDownloads.get(playInfo.getAid());

                // Downloads are looked up by the entry's aid; when there is no record or the file
                // no longer exists, the remote URL is kept.
                if (offlineDownload != null && (new File(offlineDownload.getLocalPath()).exists())) {
                    FileUtils.log(activity.logTag, "play use localFile:" + offlineDownload.getLocalPath());
                    playInfo.setPlayurl(offlineDownload.getLocalPath());
                    FileUtils.log(activity.logTag, "offline_currentThread:" + currentThread().getName());
                }
            }
        }

        PlayManager.getInstance().playContent(activity.context,
                content,
                playList,
                startIndex);

        activity.runOnUiThread(new PlayerStartRunnable(this));
    }

}  /** end of class PlayLoadThread */
