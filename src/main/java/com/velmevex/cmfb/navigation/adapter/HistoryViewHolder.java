/*
 * Finds the row container, the name text and the delete button once per inflated history row, so
 * binding only sets text and tap handlers.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmevex.cmfb.navigation.ViewId;

final class HistoryViewHolder extends RecyclerView.ViewHolder
{
	RelativeLayout layout;
	TextView text;
	ImageButton deleteButton;

	public HistoryViewHolder(View itemView)
	{
		super(itemView);
		// These casts require the views with these ids to be a RelativeLayout, a TextView and an
		// ImageButton; any other type throws ClassCastException when the holder is created.
		layout = (RelativeLayout) itemView.findViewById(ViewId.history_layout);
		text = (TextView) itemView.findViewById(ViewId.history_text);
		deleteButton = (ImageButton) itemView.findViewById(ViewId.history_button);
	}

}
