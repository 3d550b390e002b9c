/*
 * Opens a detail screen for a tapped content row. The row's Content item from the adapter is
 * passed under the extra key "ui.content". Type "0" opens AlbumDetailActivity and type "3" opens
 * RadioDetailActivity.
 */
package com.velmevex.cmfb.kaola.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.draroren.kaola.http.bean.Content;

class ContentListItemClickListener implements AdapterView.OnItemClickListener {
	
	final ContentListActivity activity;

	ContentListItemClickListener(ContentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view,
			int position, long arg3) {
		Adapter adapter = listView.getAdapter();
		Content albumn = (Content) adapter.getItem(position);
        // Any other type, including null, opens nothing; calling equals on the literal avoids a
        // NullPointerException on a null type.
        if ("0".equals(albumn.getType())) {
            Intent i = new Intent(activity, AlbumDetailActivity.class);
            i.putExtra("ui.content",albumn);
            activity.startActivity(i);
        } else if ("3".equals(albumn.getType())) {
            Intent i = new Intent(activity, RadioDetailActivity.class);
            i.putExtra("ui.content",albumn);
            activity.startActivity(i);
        }   
	}
}
