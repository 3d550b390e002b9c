/*
 * Shows a list of strings as buttons, one per row. The first string is drawn disabled in a muted
 * colour and gets no tap handler. Every later button reports its string to the StringListener
 * through NearbySearchMoreClickListener. The list passed to the constructor is kept as is, and a
 * null list shows zero rows.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velmevex.cmfb.navigation.ColorResourceIds;
import com.velmevex.cmfb.navigation.LayoutIds;
import com.velmevex.cmfb.navigation.launch.StringListener;

import java.util.List;

public class NearbySearchMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private Context context;
	/**
	 * Package-visible so the tap handler can read the tapped string from it.
	 */
	List<String> items;
	StringListener listener;

	public NearbySearchMoreAdapter(Context context, List<String> items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// The holder casts the inflated root view to Button, so this layout's root must be a
		// Button.
		return new NearbySearchMoreViewHolder(this, LayoutInflater.from(context).inflate(LayoutIds.nearby_search_more_item_layout, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		NearbySearchMoreViewHolder h = (NearbySearchMoreViewHolder) holder;

		h.button.setText(items.get(position));
		// the first entry is shown disabled and is not clickable
		if (position == 0)
		{
			h.button.setEnabled(false);
			h.button.setTextColor(context.getResources().getColor(ColorResourceIds.download_undone_color));
		}
		else
		{
			// The bound position is captured here at bind time, unlike the history and place
			// handlers, which read the holder's position when tapped.
			h.button.setOnClickListener(new NearbySearchMoreClickListener(this, position));
		}
	}

	public void setListener(StringListener listener)
	{
		this.listener = listener;
	}

}
