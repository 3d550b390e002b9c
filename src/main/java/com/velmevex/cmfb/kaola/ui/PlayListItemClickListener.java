/*
 * Switches playback when a row in the play screen's list is tapped. It reads the tapped item's cid
 * from the player's content list and calls playAt with that cid and 0. It then refreshes the shown
 * play info.
 */
package com.velmevex.cmfb.kaola.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.FileUtils;

class PlayListItemClickListener implements AdapterView.OnItemClickListener {
	
	final PlayActivity activity;

	PlayListItemClickListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view,
			int position, long arg3) {		
		FileUtils.log(activity.logTag, "playListGallery onItemClick 点击了--->"+position);	
		String cid = ((Content)activity.musicPlayer.getContentList().get(position)).getCid();
		// Checking against PlayManager.playingCid keeps a tap on the item already playing from
		// restarting it.
		if(!cid.equals(PlayManager.playingCid)) {
			activity.musicPlayer.playAt(cid, 0);
			activity.refreshPlayInfo();
		}

	}
}
