/*
 * Backs a plain list view with HistoryPlace entries set later through setItems, which also asks
 * the list to redraw. Each row shows a one-based order number. Depending on the compact flag
 * chosen at construction, it shows either the name over the address, or name and address joined
 * over the date.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draroren.navigation.model.HistoryPlace;
import com.velmevex.cmfb.navigation.LayoutIds;
import com.velmevex.cmfb.navigation.ViewId;

import java.util.List;

public class HistoryPlaceAdapter extends BaseAdapter {

	private List<HistoryPlace> items;

	private LayoutInflater inflater;

	private boolean compact;

	public HistoryPlaceAdapter(Context context, boolean compact) {
		inflater = LayoutInflater.from(context);
		this.compact = compact;
	}

	public HistoryPlace getItemAt(int position) {
		return items.get(position);
	}

	public void setItems(List<HistoryPlace> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before setItems is called the list is null and counts as empty, so no row is ever
		// requested.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		if (row == null) {
			row = inflater.inflate(LayoutIds.history_place_item_layout, parent,
					false);
		}

		HistoryPlace place = getItemAt(position);

		TextView titleText = (TextView) row
				.findViewById(ViewId.title_info_text);
		TextView dateText = (TextView) row.findViewById(ViewId.date_text);
		TextView orderText = (TextView) row.findViewById(ViewId.order_text);
		// One-based numbering: the first row shows 1.
		orderText.setText(String.valueOf(position + 1));
		if (compact) {
			titleText.setText(place.getName());
			dateText.setText(place.getAddress());
		} else {
			// For example, a place named A at address B shows as "A-B".
			titleText.setText(place.getName() + "-" + place.getAddress());
			dateText.setText(place.getDate());
		}

		return row;
	}

}
