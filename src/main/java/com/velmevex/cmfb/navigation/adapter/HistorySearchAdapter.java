/*
 * Shows a list of HistoryItem names in a RecyclerView, followed by one clear row whenever the list
 * is non-empty. getItemCount and getItemViewType decide which positions are name rows and which
 * one is the clear row. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills the text and attaches the tap handlers. Those handlers read the package-visible listener
 * field at tap time and report positions or a clear request through HistoryActionListener.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draroren.navigation.model.HistoryItem;
import com.velmevex.cmfb.navigation.LayoutIds;

import java.util.List;

public class HistorySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private LayoutInflater inflater;
	private List<HistoryItem> items;
	/**
	 * Package-visible so the tap handler classes can read it; it may be null, in which case taps
	 * do nothing.
	 */
	HistoryActionListener listener;

	public HistorySearchAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount()
	{
		// one extra row at the end for the "clear history" entry
		return items == null || items.size() == 0 ? 0 : 1 + items.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		// With 3 items the count is 4, so position 3 is the clear row and positions 0 to 2 are
		// name rows.
		int count = getItemCount();
		// count is 0 for an empty or null list and at least 2 otherwise, so this only fails when
		// there are no rows at all.
		if (count > 1)
		{
			if (position == --count)
			{
				return HistoryViewType.type_clear.ordinal();
			}
		}

		return HistoryViewType.type_normal.ordinal();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder holder;
		if (viewType == HistoryViewType.type_normal.ordinal())
		{
			holder = new HistoryViewHolder(inflater.inflate(LayoutIds.history_search_item_layout, parent, false));
		}
		else
		{
			holder = new ClearViewHolder(inflater.inflate(LayoutIds.history_search_clear_layout, parent, false));
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (holder instanceof HistoryViewHolder)
		{
			HistoryViewHolder h = (HistoryViewHolder) holder;

			// The clear row is always last, so name rows sit at positions 0 to size-1 and the
			// position indexes items directly.
			h.text.setText(items.get(position).getName());
			// New handlers are made on every bind, and they ask the holder for its position at tap
			// time rather than storing the bound position.
			h.layout.setOnClickListener(new HistoryItemClickListener(this, h));
			h.deleteButton.setOnClickListener(new HistoryDeleteClickListener2(this, h));
		}
		else
		{
			((ClearViewHolder) holder).clearView.setOnClickListener(new HistoryClearClickListener(this));
		}
	}

	public void setListener(HistoryActionListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Keeps the given list itself, not a copy, then calls notifyDataSetChanged().
	 */
	public void setItems(List<HistoryItem> items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Returns the same list instance passed to setItems, or null before setItems is first called.
	 */
	public List<HistoryItem> getItems()
	{
		return items;
	}
}
