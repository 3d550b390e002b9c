/*
 * Looks up the load-more footer's container, label and progress view so the place adapter and its
 * tap handler can swap the label for progress while more results load.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velmevex.cmfb.navigation.ViewId;

class LoadMoreViewHolder extends RecyclerView.ViewHolder
{
	View loadMoreLayout;
	View loadMoreText;
	View loadMoreProgress;

	public LoadMoreViewHolder(View itemView)
	{
		super(itemView);

		loadMoreLayout = itemView.findViewById(ViewId.poi_loadmore_layout);
		loadMoreText = itemView.findViewById(ViewId.poi_loadmore_text);
		loadMoreProgress = itemView.findViewById(ViewId.poi_loadmore_progress);
	}
}
