/*
 * Lists in-progress offline downloads with title, size, percentage and progress bar, and lets each
 * row cancel its download. The adapter holds the session manager's downloadingItems map, copies
 * its values into a list in reload, and registers itself as an observer in the constructor. A
 * notification carrying a HashMap replaces the map and rebuilds the list. An Integer notification
 * only redraws rows, which reread each download's current byte count in getView.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draroren.kaola.SessionManager;
import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.util.FileUtils;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * 开始离线Adapter
 */
public class StartOfflineAdapter extends BaseAdapter implements Observer {
	/**
	 * Package-visible, like manager, so CancelDownloadClickListener can reach the context and the
	 * session manager.
	 */
	Context context;
	/**
	 * Backs getCount, getItem and getView; reload rebuilds it from downloadMap in the map's
	 * iteration order.
	 */
	private List<OfflineDownload> downloads = new ArrayList<OfflineDownload>();
	private Map<String, OfflineDownload> downloadMap;
	SessionManager manager;

	public StartOfflineAdapter(Context context) {
		this.context = context;

		manager = SessionManager.getInstance(context);
		// The map reference is kept, not copied, but the list only reflects its contents after
		// reload runs.
		downloadMap = manager.downloadingItems;
		// Registers for manager notifications, which arrive in update.
		manager.addObserver(this);

		reload();
	}

	private void reload() {
		// Clearing first prevents duplicates when reload runs again after a notification.
		downloads.clear();
		Set<String> keys = downloadMap.keySet();
		for (Iterator<String> it = keys.iterator(); it.hasNext();) {
			String key = it.next();
			downloads.add(downloadMap.get(key));
		}
	}

	private static void updateProgress(ProgressBar progressBar, int progress) {
		progressBar.setProgress(progress);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public int getCount() {
		return downloads.size();
	}

	@Override
	public Object getItem(int position) {
		return downloads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		OfflineDownload download = downloads.get(position);
		StartOfflineViewHolder holder = null;
		if (view != null) {
			holder = (StartOfflineViewHolder) view.getTag();
		} else {
			holder = new StartOfflineViewHolder(this);
			view = View.inflate(context, LayoutIds.list_start_offline_item, null);

			holder.titleView = (TextView) view.findViewById(ViewIds.tv_download_title);
			holder.sizeView = (TextView) view.findViewById(ViewIds.tv_download_size);
			holder.progressView = (TextView) view.findViewById(ViewIds.tv_download_progress);
			holder.cancelButton = (Button) view.findViewById(ViewIds.btn_cancel);
			holder.progressBar = (ProgressBar) view.findViewById(ViewIds.progressbar);

			view.setTag(holder);
		}
		holder.titleView.setText(download.getTitle());
		// A new listener is attached on each bind, replacing the one for the row's previous
		// download, so a recycled button cancels the item now shown.
		holder.cancelButton.setOnClickListener(new CancelDownloadClickListener(this, download));

		// Float division keeps the fraction: 512 of 2048 bytes gives 0.25, shown as 25%, and 0.999
		// truncates to 99; zero current over a zero count gives NaN, which the int cast turns into
		// 0.
		float percent = download.current / (float) download.getCount();
		int progress = (int) (percent * 100);
		holder.sizeView.setText(FileUtils.formatSize(download.current) + "/" + FileUtils.formatSize(download.getCount()));
		holder.progressView.setText(progress + "%");
		// Sets the bar value and makes the bar visible on every bind.
		updateProgress(holder.progressBar, progress);

		return view;
	}

	@Override
	public void update(Observable observable, Object data) {
		// A HashMap payload is taken as the replacement download map: it is adopted, the list
		// rebuilt and the rows redrawn. An Integer payload only redraws, which refreshes progress
		// because getView reads the current counts. Other payloads are ignored.
		if (data instanceof HashMap<?, ?>) {
			downloadMap = (HashMap<String, OfflineDownload>) data;
			FileUtils.log("OfflineStartListViewAdapter", "data update");
			reload();
			notifyDataSetChanged();
		} else if (data instanceof Integer) {
			notifyDataSetChanged();
		}
	}
}
