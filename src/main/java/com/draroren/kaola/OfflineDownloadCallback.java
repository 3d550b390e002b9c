/*
 * Handles progress, success and failure events for one offline download started by SessionManager
 * and identified by its aid, keeping the manager's shared maps and observers in step. Progress
 * updates the entry in downloadingItems. Success records the saved path, moves the entry into
 * offlineDownloads, saves it with FinalDb and shows a toast. Failure drops the entry and its
 * handler. Each change calls setChanged before notifyObservers, because Observable notifies only
 * when flagged.
 */
package com.draroren.kaola;

import android.util.Log;
import android.widget.Toast;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.util.FileUtils;

import java.io.File;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxCallBack;

class OfflineDownloadCallback extends AjaxCallBack {
	/**
	 * The aid of this download, used as the key into both downloadingItems and downloadHandlers.
	 */
	private final String downloadId;
	final SessionManager manager;

	OfflineDownloadCallback(SessionManager manager, String downloadId) {
		this.manager = manager;
		this.downloadId = downloadId;
	}

	public void onDownloadComplete(File file) {
		OfflineDownload download = this.manager.downloadingItems
				.get(downloadId);
		// The entry is read before it is removed, so it survives as the offlineDownloads value
		// under its aid.
		download.setLocalPath(file.getAbsoluteFile().toString());
		this.manager.downloadingItems.remove(downloadId);
		this.manager.downloadHandlers.remove(downloadId);
		this.manager.offlineDownloads.put(download.getAid(), download);
		this.manager.setChanged();
		// Observers get downloadingItems with the finished item already gone.
		this.manager.notifyObservers(manager.downloadingItems);
		FinalDb db = FinalDb.create(this.manager.context);
		db.save(download);
		Log.i("Session", "download finish:" + download.getLocalPath());
		Toast.makeText(this.manager.context, "下载完成:" + download.getTitle(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		t.printStackTrace();
		Toast.makeText(this.manager.context, "下载失败", Toast.LENGTH_LONG).show();
		// The entry is dropped without a database write, so a failed download leaves no record and
		// can be added again.
		this.manager.downloadingItems.remove(downloadId);
		this.manager.downloadHandlers.remove(downloadId);
		this.manager.setChanged();
		this.manager.notifyObservers(manager.downloadingItems);
		super.onFailure(t, errorNo, strMsg);
	}

	@Override
	public void onLoading(long count, long current) {
		// The entry is updated in place, and observers read the new values from the same map they
		// are handed.
		this.manager.downloadingItems.get(downloadId).setCurrent(current);
		this.manager.downloadingItems.get(downloadId).setCount(count);
		this.manager.setChanged();
		this.manager.notifyObservers(manager.downloadingItems);
		FileUtils.log("Session","current:"+current+":"+"count"+count);
	}

	@Override
	public void onSuccess(Object t) {
		// The result is taken to be the downloaded File, because onDownloadComplete reads the
		// saved path from it.
		onDownloadComplete((File) t);
	}
}
