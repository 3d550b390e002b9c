/*
 * Shows PlaceItem rows in a RecyclerView, optionally followed by a load-more footer. getItemCount
 * adds the footer while loadMoreEnabled is true, and getItemViewType marks the last position as
 * the footer. onCreateViewHolder and onBindViewHolder build and fill the matching holder. Row and
 * footer taps go through small handler classes that read the package-visible listener at tap time.
 * page is only stored and returned here.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmevex.cmfb.navigation.LayoutIds;
import com.velmevex.cmfb.navigation.model.PlaceItem;

import java.util.List;

public class PoiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private Context context;
	private List<PlaceItem> items;

	/**
	 * Starts true, so the footer appears as soon as a non-empty list is set.
	 */
	private boolean loadMoreEnabled = true;
	private int page = 0;

	PoiActionListener listener;

	public PoiListAdapter(Context context)
	{
		this.context = context;
	}

	@Override
	public int getItemCount()
	{
		if (items == null) return 0;
		// one extra row at the end for the load-more footer
		return loadMoreEnabled ? items.size() + 1 : items.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		int count = getItemCount();
		// With 5 items and the footer on, count is 6 and position 5 is the footer. With the footer
		// off, every position is a place row.
		if (count > 1 && loadMoreEnabled)
		{
			if (position == --count)
			{
				return PoiItemType.ITEM_TYPE_LOADMORE.ordinal();
			}
		}

		return PoiItemType.ITEM_TYPE_POI.ordinal();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder holder;
		if (viewType == PoiItemType.ITEM_TYPE_POI.ordinal())
		{
			holder = new PoiViewHolder(LayoutInflater.from(context).inflate(LayoutIds.poi_item_layout, parent, false));
		}
		else
		{
			holder = new LoadMoreViewHolder(LayoutInflater.from(context).inflate(LayoutIds.poi_item_loadmore_layout, parent, false));
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder h, int position)
	{
		if (h instanceof PoiViewHolder)
		{
			PoiViewHolder holder = (PoiViewHolder) h;

			// The footer is always last, so place rows occupy positions 0 to size-1 and the
			// position indexes items directly.
			PlaceItem item = items.get(position);

			holder.orderText.setText(item.getType());
			holder.titleText.setText(item.getTitle());
			holder.infoText.setText(item.getSubtitle());
			holder.goText.setText(item.getProgress());
			holder.distanceText.setText(item.getKeyword());

			holder.layout.setOnClickListener(new PoiDetailClickListener(this, holder));
			holder.goLayout.setOnClickListener(new PoiGoClickListener(this, holder));
		}
		else
		{
			LoadMoreViewHolder holder = (LoadMoreViewHolder) h;

			// Binding resets the footer to show its label and hide the progress view, which undoes
			// an earlier tap's swap when the holder is reused.
			holder.loadMoreText.setVisibility(View.VISIBLE);
			holder.loadMoreProgress.setVisibility(View.GONE);

			holder.loadMoreLayout.setOnClickListener(new PoiLoadMoreClickListener(this, holder));
		}
	}

	public void setListener(PoiActionListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Keeps the given list itself and calls notifyDataSetChanged().
	 */
	public void setItems(List<PlaceItem> items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Only stores the flag and notifies nothing, so the footer appears or disappears only after a
	 * later refresh such as setItems.
	 */
	public void setLoadMoreEnabled(boolean loadMoreEnabled)
	{
		this.loadMoreEnabled = loadMoreEnabled;
	}

	public boolean isLoadMoreEnabled()
	{
		return loadMoreEnabled;
	}

	public int getPage()
	{
		return page;
	}

	/**
	 * Kept for the caller; no method in this adapter reads page.
	 */
	public void setPage(int page)
	{
		this.page = page;
	}
}
