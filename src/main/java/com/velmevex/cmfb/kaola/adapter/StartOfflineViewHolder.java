/*
 * Caches a download row's title, size, percentage text, cancel button and progress bar so
 * StartOfflineAdapter can rebind them on each getView without lookups.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 开始离线Item
 */
class StartOfflineViewHolder {
	final StartOfflineAdapter adapter;
	
	StartOfflineViewHolder(StartOfflineAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView titleView;
	TextView sizeView;
	TextView progressView;
	Button cancelButton;
	ProgressBar progressBar;
}
