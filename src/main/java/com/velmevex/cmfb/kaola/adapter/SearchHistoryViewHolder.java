/*
 * Caches the keyword TextView of a search history row for SearchHistoryAdapter.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.widget.TextView;

/**
 * 搜索历史
 */
class SearchHistoryViewHolder {
	final SearchHistoryAdapter adapter;
	
	SearchHistoryViewHolder(SearchHistoryAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView keywordView;
}
