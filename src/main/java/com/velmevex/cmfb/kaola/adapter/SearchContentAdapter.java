/*
 * Shows search results as rows of icon, name and description, with SearchContentViewHolder caching
 * each row's views in its tag. Image URLs are rewritten to a 100_100 variant before loading, and
 * missing fields are blanked so recycled rows do not keep old content. setResults swaps the list
 * without notifying, so the caller must follow it with notifyDataSetChanged.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.draroren.kaola.http.bean.Search;
import com.draroren.kaola.util.image.ImageLoader;
import com.velmevex.cmfb.kaola.LayoutIds;
import com.velmevex.cmfb.kaola.ViewIds;

import java.util.List;

public class SearchContentAdapter extends BaseAdapter {

	private Context context;
	private List<Search> results;

	public SearchContentAdapter(Context context, List<Search> results) {
		super();
		this.context = context;
		this.results = results;
	}

	public void setResults(List<Search> results) {
		this.results = results;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		SearchContentViewHolder holder = null;

		Search content = results.get(position);

		if (view != null) {
			holder = (SearchContentViewHolder) view.getTag();
		} else {
			holder = new SearchContentViewHolder(this);
			view = View.inflate(context, LayoutIds.list_search_content_item,
					null);
			holder.icon = (NetworkImageView) view
					.findViewById(ViewIds.iv_content_icon);
			holder.nameView = (TextView) view
					.findViewById(ViewIds.tv_content_name);
			holder.descView = (TextView) view
					.findViewById(ViewIds.tv_content_desc);
			view.setTag(holder);
		}

		// Null, empty and the text "null" clear the icon; otherwise each "default" in the URL
		// becomes "100_100", so "cover_default.jpg" loads as "cover_100_100.jpg", and a URL
		// without "default" loads unchanged.
		if (content.getImg() != null && !"null".equals(content.getImg())
				&& !"".equals(content.getImg())) {
			// 加载图片
			String imgUrl = content.getImg().replace("default", "100_100");
			holder.icon.setImageUrl(imgUrl, ImageLoader.getInstance().getImageLoader());
		} else {
			holder.icon.setImageUrl(null, ImageLoader.getInstance().getImageLoader());
		}
		holder.nameView.setText(content.getName());
		// Descriptions that are null, empty or the text "null" are set to an empty string instead
		// of being skipped, which would leave a recycled row's old text.
		if (content.getDescription() != null
				&& !"null".equals(content.getDescription())
				&& !"".equals(content.getDescription())) {
			holder.descView.setText(content.getDescription());
		} else {
			holder.descView.setText("");
		}

		return view;
	}

}
