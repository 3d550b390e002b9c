/*
 * Holds the title TextView of a finished offline row so FinishedOfflineAdapter can fill it again
 * without looking it up.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.widget.TextView;

/**
 * 已完成离线Item
 */
class FinishedOfflineViewHolder {
	final FinishedOfflineAdapter adapter;
	
	FinishedOfflineViewHolder(FinishedOfflineAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView titleView;
}
