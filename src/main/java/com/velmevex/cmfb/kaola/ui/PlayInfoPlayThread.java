/*
 * Prepares and starts playback of one search result on a background thread, then returns to the UI
 * thread to open the play screen. With offline play on, an existing downloaded file for the item's
 * aid replaces its play URL first.
 */
package com.velmevex.cmfb.kaola.ui;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;

import java.io.File;

class PlayInfoPlayThread extends Thread {

	private final PlayInfo playInfo;
	final SearchResultActivity activity;

	PlayInfoPlayThread(SearchResultActivity activity, PlayInfo playInfo) {
		this.activity = activity;
		this.playInfo = playInfo;
	}

	@Override
	public void run() {

		if (activity.dataManager.getOfflinePlay()) {

			OfflineDownload offlineDownload = activity.dataManager.offlineDownloads.get(playInfo
					.getAid());
			if (offlineDownload != null) {

				File file = new File(offlineDownload.getLocalPath());

				// A download record whose file is gone keeps the network play URL.
				if (file.exists()) {
					playInfo.setPlayurl(offlineDownload.getLocalPath());
				}
			}

		}

		PlayManager.getInstance().playSingle(activity, playInfo);
		PlayManager.getInstance().startPlay();

		activity.runOnUiThread(new StartPlayActivityRunnable(this));
	}

}
