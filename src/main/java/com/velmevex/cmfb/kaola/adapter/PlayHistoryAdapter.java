/*
 * Lists play history entries with an icon, name and description per row. getView inflates a row
 * once, caches its three views in a PlayHistoryViewHolder stored as the view tag, and on every
 * call rebinds them from the entry at that position. setHistory replaces the list reference
 * without notifying, so notifyDataSetChanged must follow it.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.draroren.kaola.db.bean.PlayHistory;
import com.draroren.kaola.util.image.ImageLoader;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;

import java.util.List;

public class PlayHistoryAdapter extends BaseAdapter {
	private Context context;
	private List<PlayHistory> history;

	public PlayHistoryAdapter(Context context, List<PlayHistory> history) {
		super();
		this.context = context;
		this.history = history;
	}

	public void setHistory(List<PlayHistory> history) {
		this.history = history;
	}

	@Override
	public int getCount() {
		return history.size();
	}

	@Override
	public Object getItem(int position) {
		return history.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PlayHistoryViewHolder holder = null;

		PlayHistory content = history.get(position);

		// Recycled rows return their cached holder; new rows are inflated without a parent and
		// their child views are looked up once.
		if (view != null) {
			holder = (PlayHistoryViewHolder) view.getTag();
		} else {
			holder = new PlayHistoryViewHolder(this);
			view = View.inflate(context, LayoutIds.list_play_history_item, null);
			holder.icon = (NetworkImageView) view.findViewById(ViewIds.iv_content_icon);
			holder.nameView = (TextView) view.findViewById(ViewIds.tv_content_name);
			holder.descView = (TextView) view.findViewById(ViewIds.tv_content_desc);
			view.setTag(holder);
		}

		String imgUrl = content.getImg();
		// Only null and empty strings count as no image here, while the other adapters also reject
		// the literal "null"; a null URL clears the icon left over in a recycled row.
		if (imgUrl != null && !"".equals(imgUrl)) {
			// 加载图片
			imgUrl.replace(imgUrl, "100_100");
			holder.icon.setImageUrl(imgUrl, ImageLoader.getInstance().getImageLoader());
		} else {
			holder.icon.setImageUrl(null, ImageLoader.getInstance().getImageLoader());
		}
		// Name and description are set on every bind so recycled rows never keep the previous
		// entry's text.
		holder.nameView.setText(content.getName());
		holder.descView.setText(content.getDescription());

		return view;
	}
}
