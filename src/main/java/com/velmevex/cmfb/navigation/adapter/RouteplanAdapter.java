/*
 * Shows a route as an ordered list of HistoryPlace rows: a start, any waypoints and a destination.
 * The constructor seeds a start entry and a destination entry. Binding chooses the icon by
 * position, attaches a delete handler only to middle rows, and gives every row's text a tap
 * handler. getItems hands out the adapter's own list.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draroren.navigation.model.HistoryPlace;
import com.velmevex.cmfb.navigation.Drawable2;
import com.velmevex.cmfb.navigation.LayoutIds;
import com.velmevex.cmfb.navigation.StringIds;

import java.util.LinkedList;
import java.util.List;

public class RouteplanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Holds the two seeded entries once construction finishes; any waypoints sit between them.
	 */
	private List<HistoryPlace> items = new LinkedList<HistoryPlace>();
	private LayoutInflater inflater;
	OnItemActionListener listener;

	public RouteplanAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
		// start point defaults to the current city's stored coordinates
		items.add(new HistoryPlace(context.getResources().getString(StringIds.routeplan_start_pos), PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("curr_city_latitude", ""),
				PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("curr_city_longitude", "")));
		// The destination is built from its name alone. The start above also takes latitude and
		// longitude strings, which are empty strings when no coordinates are stored.
		items.add(new HistoryPlace(context.getResources().getString(
				StringIds.routeplan_end_pos)));
		
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder holder = new ContentViewHolder(this, inflater.inflate(LayoutIds.routeplan_list_item_layout, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder h, int position)
	{
		ContentViewHolder holder = (ContentViewHolder) h;
		// first row is the start, last row the destination, rows in between are removable waypoints
		if (position == 0)
		{
			holder.icon.setImageResource(Drawable2.ic_routeplan_start);
			// Holders are reused, so clearing the handler stops a holder that was earlier bound to
			// a waypoint from keeping its delete handler.
			holder.icon.setOnClickListener(null);
		}
		else if (position < getItemCount() - 1)
		{
			// Only rows strictly between start and end get the delete icon and handler. With 4
			// rows, positions 1 and 2 qualify; with 2 rows, position 1 takes the end branch.
			holder.icon.setImageResource(Drawable2.sel_routeplan_del);
			holder.icon.setOnClickListener(new ItemDeleteClickListener(this, holder));
		}
		else
		{
			holder.icon.setImageResource(Drawable2.ic_routeplan_end);
			holder.icon.setOnClickListener(null);
		}

		holder.text.setText(items.get(position).getName());

		// Every row's text gets a tap handler, including the start and the destination.
		holder.text.setOnClickListener(new ItemClickListener(this, holder));
	}

	public void setListener(OnItemActionListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Returns the adapter's own list, not a copy.
	 */
	public List<HistoryPlace> getItems()
	{
		return items;
	}

}
