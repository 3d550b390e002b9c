/*
 * Reads the tapped item from the view's own adapter rather than from a separate list, and asks the
 * activity to load audio detail for its cid.
 */
package com.velmevex.cmfb.kaola.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.draroren.kaola.http.bean.Search;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	final SearchResultActivity activity;

	SearchResultItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Search s = (Search) ((Adapter) parent.getAdapter()).getItem(position);
		activity.loadAudioDetail(s.getCid());

	}

}
