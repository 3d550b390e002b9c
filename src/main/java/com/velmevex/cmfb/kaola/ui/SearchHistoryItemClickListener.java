/*
 * Reruns the search for a tapped history entry after hiding the keyboard; the row position indexes
 * the activity's history list directly, so that list must be in the adapter's order.
 */
package com.velmevex.cmfb.kaola.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draroren.kaola.db.bean.SearchHistory;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

	SearchHistoryItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		activity.hideKeyboard();

		SearchHistory sh = activity.historyItems.get(position);
		activity.search(sh.getKeyword(), false);

	}

}
