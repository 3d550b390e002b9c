/*
 * Opens the detail screen for a tapped search result: cid, type and name are copied into a new
 * content object sent under the "ui.content" extra, to the album screen for type "0" or the radio
 * screen for type "3".
 */
package com.velmevex.cmfb.kaola.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.Search;

class SearchResultOpenDetailListener implements AdapterView.OnItemClickListener {

	final SearchResultActivity activity;

	SearchResultOpenDetailListener(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Search s = (Search) ((Adapter) parent.getAdapter()).getItem(position);

		// Only these three fields carry over; a type other than "0" or "3", null included, opens
		// no screen.
		Content temp_album = new Content();
		temp_album.setCid(s.getCid());
		temp_album.setType(s.getType());
		temp_album.setName(s.getName());

		// put extra album to intent
		if ("0".equals(temp_album.getType())) {
			Intent intent = new Intent(activity, AlbumDetailActivity.class);
			intent.putExtra("ui.content", temp_album);
			activity.startActivity(intent);

		} else if ("3".equals(temp_album.getType())) {
			Intent intent = new Intent(activity, RadioDetailActivity.class);
			intent.putExtra("ui.content", temp_album);
			activity.startActivity(intent);
		}
	}

}
