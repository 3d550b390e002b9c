/*
 * Handles a tap on the load-more footer by hiding its label, showing progress and asking the
 * adapter's listener for more results; with no listener the footer stays unchanged.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.view.View;

class PoiLoadMoreClickListener implements View.OnClickListener
{
	private final LoadMoreViewHolder holder;
	final PoiListAdapter adapter;

	PoiLoadMoreClickListener(PoiListAdapter adapter, LoadMoreViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		if (adapter.listener != null)
		{
			// The progress view stays visible until the footer is bound again, because only
			// onBindViewHolder restores the label.
			holder.loadMoreText.setVisibility(View.GONE);
			holder.loadMoreProgress.setVisibility(View.VISIBLE);

			adapter.listener.onLoadMore();
		}
	}
}
