/*
 * Caches the icon, name and description views of a play history row so PlayHistoryAdapter can
 * rebind them without repeated lookups.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 播放历史
 */
class PlayHistoryViewHolder {
	final PlayHistoryAdapter adapter;
	
	PlayHistoryViewHolder(PlayHistoryAdapter adapter) {
		this.adapter = adapter;
	}
	
	NetworkImageView icon;
	TextView nameView;
	TextView descView;
}
