/*
 * Reports a tap on a search row to the adapter's SearchListener, with the holder's current
 * position and the row text captured at bind time.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SuggestItemClickListener implements View.OnClickListener {

	final SearchSuggestAdapter adapter;
	
	private final RecyclerView.ViewHolder holder;

	/**
	 * The row's full text as bound, not the search term.
	 */
	private final String text;

	SuggestItemClickListener(SearchSuggestAdapter adapter,
			RecyclerView.ViewHolder holder, String text) {
		this.adapter = adapter;
		this.holder = holder;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			// holder.getAdapterPosition() is called when the row is clicked, not when it is bound.
			adapter.listener.onSuggestionClick(holder.getAdapterPosition(),
					text);
		}
	}

}
