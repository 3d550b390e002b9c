/*
 * Holds the icon and content text views of one RouteplanAdapter row, found once when the row is
 * created, together with a reference back to that adapter.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevex.cmfb.navigation.ViewId;

public class ContentViewHolder extends RecyclerView.ViewHolder {

	final RouteplanAdapter adapter;
	
	ImageView icon;

	TextView text;

	
	public ContentViewHolder(RouteplanAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		icon = (ImageView) view.findViewById(ViewId.left_img);
		text = (TextView) view.findViewById(ViewId.content_text);
	}

}
