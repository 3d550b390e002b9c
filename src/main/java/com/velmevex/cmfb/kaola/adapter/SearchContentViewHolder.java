/*
 * Caches the icon, name and description views of a search result row so SearchContentAdapter can
 * rebind them when the row is recycled.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 搜索内容ViewHolder
 */
class SearchContentViewHolder {
	final SearchContentAdapter adapter;
	
	SearchContentViewHolder(SearchContentAdapter adapter) {
		this.adapter = adapter;
	}
	
	NetworkImageView icon;
	TextView nameView;
	TextView descView;
}
