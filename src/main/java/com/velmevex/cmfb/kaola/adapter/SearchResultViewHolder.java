/*
 * Caches the icon, name and description views of a SearchResultAdapter row, which uses the same
 * layout ids as the search content rows.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 搜索到的内容显示ViewHolder
 */
class SearchResultViewHolder {
	final SearchResultAdapter adapter;
	
	SearchResultViewHolder(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}
	
	NetworkImageView icon;
	TextView nameView;
	TextView descView;
}
