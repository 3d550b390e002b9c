/*
 * Feeds the play manager's current content list to a list of thumbnails, one NetworkImageView per
 * row, with the URL taken from each content item. The list is fetched once at construction, so a
 * different list returned later by the play manager is not picked up. Rows without a usable image
 * are cleared rather than left showing a recycled row's picture.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.image.ImageLoader;
import com.velmevex.cmfb.kaola.LayoutIds;

import java.util.List;

/**
 * 当前播放的Adapter
 */
public class CurrentPlayingAdapter extends BaseAdapter {

	private Context context;
	private List<Content> contents;
	private int selectedIndex;

	public CurrentPlayingAdapter(Context context) {
		super();
		this.context = context;
		this.contents = PlayManager.getInstance().getContentList();
	}

	/**
	 * Only a changed value triggers notifyDataSetChanged, so repeated calls with the same index
	 * cause no redraw.
	 */
	public void setSelectedIndex(int selectedIndex) {
		if (this.selectedIndex != selectedIndex) {
			this.selectedIndex = selectedIndex;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public Object getItem(int position) {
		return contents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NetworkImageView view;

		// Reuses the recycled row when one is given; the inflated layout's root must be a
		// NetworkImageView or the cast fails.
		if (convertView == null) {
			view = (NetworkImageView) LayoutInflater.from(context).inflate(LayoutIds.list_current_playing_item, parent, false);
		} else {
			view = (NetworkImageView) convertView;
		}

		Content content = contents.get(position);
		String imgUrl = content.getImg();
		// Null, empty strings and the literal text "null" count as no image; passing null to
		// setImageUrl clears whatever a recycled view showed before.
		if (imgUrl != null && !"".equals(imgUrl) && !"null".equals(imgUrl)) {
			// 加载图片
			imgUrl.replace(imgUrl, "100_100");
			view.setImageUrl(imgUrl, ImageLoader.getInstance().getImageLoader());
		} else {
			view.setImageUrl(null, ImageLoader.getInstance().getImageLoader());
		}

		return view;
	}

}
