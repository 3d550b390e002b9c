/*
 * Caches the views of one search row, which has two alternative bodies: a single text line, or a
 * suggestion block with name and district text. The adapter shows one body and hides the other
 * according to the item type. layout is the clickable row area and deleteButton is the delete
 * control.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmevex.cmfb.navigation.ViewId;

final class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

	RelativeLayout layout;

	ImageView icon;

	TextView text;

	ImageButton deleteButton;

	View suggestLayout;

	TextView suggestText;

	TextView districtText;

	public SearchHistoryViewHolder(View view) {
		super(view);
		layout = (RelativeLayout) view
				.findViewById(ViewId.history_layout);
		icon = (ImageView) view
				.findViewById(ViewId.history_img);
		text = (TextView) view
				.findViewById(ViewId.history_text);
		deleteButton = (ImageButton) view
				.findViewById(ViewId.history_button);
		suggestLayout = view.findViewById(ViewId.suggest_layout);
		suggestText = (TextView) view.findViewById(ViewId.suggest_text);
		districtText = (TextView) view.findViewById(ViewId.suggest_district_text);
	}

}
