/*
 * Lists finished downloads in a RecyclerView, with one DownloadViewHolder per row showing the name
 * and an optional status line. Each bind attaches a new DownloadDeleteClickListener to the delete
 * icon, which reports the row's position to the listener set through setListener. The listener
 * field is package-visible so that class can read it. The item list is held by reference and
 * returned by getItems, so callers that change it must notify the adapter.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draroren.navigation.model.DownloadItem;
import com.velmevex.cmfb.navigation.ColorResourceIds;
import com.velmevex.cmfb.navigation.LayoutIds;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import java.util.List;

public class DownloadedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<DownloadItem> items;

	private LayoutInflater inflater;

	OnDeleteListener listener;

	private Context context;

	public DownloadedListAdapter(Context context, List<DownloadItem> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getItemCount() {
		// The list passed to the constructor must not be null, since its size is read directly.
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DownloadViewHolder(inflater.inflate(
				LayoutIds.download_ok_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DownloadViewHolder d = (DownloadViewHolder) holder;
		DownloadItem item = items.get(position);
		d.nameText.setText(item.getName());
		// Items with status 4 and no update show no detail line.
		if (item.getStatus() == 4
				&& !item.hasUpdate()) {
			d.detailText.setVisibility(View.GONE);
		} else {
			d.detailText.setVisibility(View.VISIBLE);
			String s = NaviLauncher.getDownloadStatusText(item);
			// Any item with an update gets characters 4 to 6 recoloured, whatever its status. The
			// status text must be at least 7 characters long.
			if (item.hasUpdate()) {
				SpannableString ss = new SpannableString(s);
				ForegroundColorSpan color = new ForegroundColorSpan(context
						.getResources().getColor(
								ColorResourceIds.download_undone_color));
				ss.setSpan(color, 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				d.detailText.setText(ss);
			} else {
				d.detailText.setText(s);
			}
		}
		// A new listener is set on every bind, so a recycled holder never keeps the previous row's
		// handler. It captures the holder, not the position, so the position is looked up at tap
		// time.
		d.deleteIcon.setOnClickListener(new DownloadDeleteClickListener(this,
				d));
	}

	public void setListener(OnDeleteListener l) {
		this.listener = l;
	}

	public List<DownloadItem> getItems() {
		return items;
	}

}
