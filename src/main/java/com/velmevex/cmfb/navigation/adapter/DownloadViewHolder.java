/*
 * Holds the name text, detail text and delete icon of one downloaded-item row. They are looked up
 * once when the row view is created, so binding does not search the view tree again.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevex.cmfb.navigation.ViewId;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {

	public TextView nameText;

	public TextView detailText;
	
	public ImageView deleteIcon;

	public DownloadViewHolder(View view) {
		super(view);
		nameText = (TextView) view
				.findViewById(ViewId.name_text);
		detailText = (TextView) view
				.findViewById(ViewId.detail_text);
		deleteIcon = (ImageView) view
				.findViewById(ViewId.city_del);
	}

}
