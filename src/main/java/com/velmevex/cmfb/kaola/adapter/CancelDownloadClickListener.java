/*
 * Click handler for a row's cancel button in the in-progress offline list: it asks the adapter's
 * session manager to cancel the download by its aid, then shows a long toast.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.view.View;
import android.widget.Toast;

import com.draroren.kaola.db.bean.OfflineDownload;

/**
 * 取消离线Listener
 */
class CancelDownloadClickListener implements View.OnClickListener {
	final StartOfflineAdapter adapter;
	private final OfflineDownload download;

	CancelDownloadClickListener(StartOfflineAdapter adapter,
			OfflineDownload download) {
		this.adapter = adapter;
		this.download = download;
	}

	@Override
	public void onClick(View v) {
		adapter.manager.cancelDownload(download.getAid());
		Toast.makeText(adapter.context, "取消成功!", Toast.LENGTH_LONG).show();
	}
}
