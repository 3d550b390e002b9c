/*
 * Reopens an item from the play history list. It builds a Content that carries only the cid, type
 * and name of the tapped PlayHistory row. That Content goes under "ui.content" to the album detail
 * screen for type "0" or the radio detail screen for type "3".
 */
package com.velmevex.cmfb.kaola.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draroren.kaola.db.bean.PlayHistory;
import com.draroren.kaola.http.bean.Content;

class PlayHistoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final PlayHistoryActivity activity;

	PlayHistoryItemClickListener(PlayHistoryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> listView, View view,
			int position, long arg3) {		
		
		// The tap position indexes historyItems directly, so that list must stay in the same order
		// as the rows shown.
		Content soundInfo = new Content();
		soundInfo.setCid(((PlayHistory) activity.historyItems.get(position)).getCid());
		soundInfo.setType(((PlayHistory) activity.historyItems.get(position)).getType());
		soundInfo.setName(((PlayHistory) activity.historyItems.get(position)).getName());
		// Types other than "0" and "3" leave the tap without effect.
		if ("0".equals(soundInfo.getType())) {
            Intent i = new Intent(activity, AlbumDetailActivity.class);
            i.putExtra("ui.content",soundInfo);
            activity.startActivity(i);
        } else if ("3".equals(soundInfo.getType())) {
            Intent i = new Intent(activity, RadioDetailActivity.class);
            i.putExtra("ui.content",soundInfo);
            activity.startActivity(i);
        }
		
	}


}
