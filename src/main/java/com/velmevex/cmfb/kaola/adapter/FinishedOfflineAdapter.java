/*
 * Shows finished offline downloads as one title per row, using the view-holder pattern: a holder
 * is created with each new row and stored as its tag, so recycled rows skip findViewById. setItems
 * only swaps the list reference, so the caller must call notifyDataSetChanged for the list view to
 * redraw.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draroren.kaola.db.bean.OfflineDownload;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;

import java.util.List;

/**
 * 已完成离线
 */
public class FinishedOfflineAdapter extends BaseAdapter {
	private Context context;
	private List<OfflineDownload> items;

	public FinishedOfflineAdapter(Context context,
			List<OfflineDownload> items) {
		this.context = context;
		this.items = items;
	}
	
	public void setItems(List<OfflineDownload> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		OfflineDownload download = items.get(position);
		FinishedOfflineViewHolder holder = null;
		// Recycled rows carry the holder that was tagged when they were first inflated below.
		if (view != null) {
			holder = (FinishedOfflineViewHolder) view.getTag();
		} else {
			holder = new FinishedOfflineViewHolder(this);
			view = View.inflate(context, LayoutIds.list_finish_offline_item,
					null);

			holder.titleView = (TextView) view
					.findViewById(ViewIds.tv_play_title);
			view.setTag(holder);
		}
		// The title is set on every bind so a recycled row never keeps the previous download's
		// title.
		holder.titleView.setText(download.getTitle());
		return view;
	}
}
