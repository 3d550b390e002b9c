/*
 * Passes a delete tap on a search row to the adapter's SearchListener.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.view.View;

class HistoryDeleteClickListener implements View.OnClickListener {

	final SearchSuggestAdapter adapter;

	private final String keyword;

	private final String itemText;

	HistoryDeleteClickListener(SearchSuggestAdapter adapter,
			String keyword, String itemText) {
		this.adapter = adapter;
		this.keyword = keyword;
		this.itemText = itemText;
	}

	@Override
	public void onClick(View v) {
		// SearchSuggestAdapter passes the row text as keyword and the search term as itemText, so
		// a row whose text equals the term is not reported.
		if (adapter.listener != null && !keyword.equals(itemText)) {
			adapter.listener.onHistoryDelete(keyword);
		}
	}

}
