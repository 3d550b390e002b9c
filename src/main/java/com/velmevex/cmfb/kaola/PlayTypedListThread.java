/*
 * Same steps as PlayListThread, run for HomeActivity.playAttentionList: with offline play on, each
 * entry whose aid has an OfflineDownload with an existing local file plays from that path, then
 * PlayManager gets the list with type "3" and starts.
 */
package com.velmevex.cmfb.kaola;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class PlayTypedListThread extends Thread {
	private final List playList;
	final HomeActivity activity;

	PlayTypedListThread(HomeActivity homeActivity, List playList) {
		this.activity = homeActivity;
		this.playList = playList;
	}

	@Override
	public void run() {
		// 判断是否开启了离线模式
		if (activity.appConfig.getOfflinePlay()) {
			// 如果开启了离线模式
			Iterator<PlayInfo> ite = playList.iterator();
			while (ite.hasNext()) {
				PlayInfo playInfo = ite.next();
				// Looked up by aid in appConfig.offlineDownloads; a missing entry or a missing
				// file keeps the network URL.
				OfflineDownload download = activity.appConfig.offlineDownloads
						.get(playInfo.getAid());
				// 如果有对应的下载文件
				if (download != null && new File(download.getLocalPath()).exists()) {
					playInfo.setPlayurl(download.getLocalPath());
				}
			}
		}
		PlayManager.getInstance().playList(activity.context, playList, "3");
		PlayManager.getInstance().startPlay();
	}
}
