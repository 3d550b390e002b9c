/*
 * Shows offline downloads: how many items are downloading and how many are finished, a list of
 * finished downloads, and a play-all button. The session's offlineDownloads map is the source.
 * refreshCounts copies its values into this fragment's list, which the adapter and the click
 * listeners index by position, and it reruns whenever the observed session notifies with a
 * HashMap. A single item plays through a background OfflinePlayTask after a file check. A long
 * press asks to delete through DeleteOfflineListener.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draroren.kaola.SessionManager;
import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.DialogUtils;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;
import com.velmevex.cmfb.kaola.adapter.FinishedOfflineAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class HomeOfflineFragment extends Fragment implements Observer {

	private static final String TAG = HomeOfflineFragment.class.getSimpleName();

	SessionManager session;
	/**
	 * Shared with the adapter and the click listeners; it is cleared and refilled in place so they
	 * all keep using the same list object.
	 */
	List<OfflineDownload> offlineDownloads = new ArrayList<OfflineDownload>();

	private TextView startingCountView;
	private TextView finishedCountView;

	private RelativeLayout offliningLayout;
	private ListView offlineListView;
	private FinishedOfflineAdapter offlineAdapter;

	private Button playAllButton;

	/**
	 * Must run only after onCreateView has bound the count views and the adapter. With an empty
	 * map the list is just emptied and redrawn.
	 */
	final void refreshCounts() {

		startingCountView.setText("正在离线" + session.downloadingItems.size() + "个节目");
		finishedCountView.setText("已离线" + session.offlineDownloads.size() + "个节目");

		if (session.offlineDownloads.size() > 0) {
			offlineDownloads.clear();
			for (Map.Entry<String, OfflineDownload> entry : session.offlineDownloads
					.entrySet()) {
				offlineDownloads.add(entry.getValue());
			}
			offlineAdapter.setItems(offlineDownloads);
			offlineAdapter.notifyDataSetChanged();
		} else {
			offlineDownloads.clear();
			offlineAdapter.setItems(offlineDownloads);
			offlineAdapter.notifyDataSetChanged();
		}
	}

	// 选中一个离线文件开始播放
	final void playDownload(OfflineDownload offlineDownload, int position) {

		// The file is checked on the UI thread, so a missing file is reported by toast and no task
		// starts; the task gets the position, not the record.
		File file = new File(offlineDownload.getLocalPath());
		if (file.exists()) {
			DialogUtils.showProgress(getActivity(), "正在加载...");
			new Thread(new OfflinePlayTask(this, position))
					.start();
		} else {
			DialogUtils.showToast(getActivity(), "离线文件"
					+ offlineDownload.getTitle() + "不存在!");
		}
	}

	final void playAllOffline() {

		// The play queue is cleared once, then each download whose file exists is added; every
		// missing file is skipped with its own toast, so the queue can end up shorter than the
		// list, or empty.
		if (offlineDownloads != null && offlineDownloads.size() > 0) {
			PlayManager.getInstance().clearAll();
			for (OfflineDownload download : offlineDownloads) {
				File file = new File(download.getLocalPath());
				if (file.exists()) {
					PlayManager.getInstance().playOffline(getActivity(), download);
				} else {
					DialogUtils.showToast(getActivity(), "离线文件"
							+ download.getTitle() + "不存在!");
				}
			}

			// Called from a click on the UI thread, runOnUiThread runs the task at once instead of
			// posting it.
			DialogUtils.showProgress(getActivity(), "正在加载...");

			getActivity().runOnUiThread(new OpenPlayActivityTask(this));
		}

		else {
			DialogUtils.showToast(getActivity(), "离线文件列表为空!");
		}
	}

	public void confirmDelete(String message, String aid, String localPath) {

		// The positive button deletes through DeleteOfflineListener with the given path and aid;
		// cancel only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Title of the dialog
		builder.setTitle("删除");
		builder.setMessage(message)
				.setPositiveButton("确定", new DeleteOfflineListener(this, localPath, aid))
				.setNegativeButton("取消", null).show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = SessionManager.getInstance(getActivity());
		session.addObserver(this);
	}

	@Override
	public void onDestroy() {
		session.deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "HomeOfflineFragment-----onCreateView");
		View rootView = inflater.inflate(
				LayoutIds.fragment_home_offline, container, false);

		startingCountView = (TextView) rootView
				.findViewById(ViewIds.tv_start_offline_cnt);
		finishedCountView = (TextView) rootView
				.findViewById(ViewIds.tv_finish_offline_cnt);

		offlineListView = (ListView) rootView
				.findViewById(ViewIds.list_offline);

		offlineAdapter = new FinishedOfflineAdapter(getActivity(),
				offlineDownloads);

		offliningLayout = (RelativeLayout) rootView
				.findViewById(ViewIds.rl_offlining);
		offliningLayout
				.setOnClickListener(new OpenOfflineListClickListener(this));

		offlineListView.setAdapter(offlineAdapter);
		offlineListView.setOnItemClickListener(new OfflineItemClickListener(this));
		offlineListView.setOnItemLongClickListener(new OfflineItemLongClickListener(this));
		// Runs after the adapter is created and set, because refreshCounts updates it.
		refreshCounts();

		playAllButton = (Button) rootView.findViewById(ViewIds.btn_play_offline_all);
		playAllButton.setOnClickListener(new PlayAllOfflineClickListener(this));

		return rootView;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only notifications that carry a HashMap trigger a refresh; other session updates are
		// ignored.
		if (data instanceof HashMap<?, ?>) {
			refreshCounts();
		}
	}

}
