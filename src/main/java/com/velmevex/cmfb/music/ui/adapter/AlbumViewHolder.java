/*
 * Holds a row's views, looked up once at inflation so that bind calls skip findViewById; group
 * rows and child rows each fill a different subset.
 */
package com.velmevex.cmfb.music.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class AlbumViewHolder {
	public TextView title;
	public TextView summary;
	public TextView duration;
	public ImageView playingIndicator;
	public ImageView icon;
	public ImageView moreButton;
	final AlbumExpandableAdapter adapter;
	
	public AlbumViewHolder(AlbumExpandableAdapter _adapter) {
		adapter = _adapter;
	}
}
