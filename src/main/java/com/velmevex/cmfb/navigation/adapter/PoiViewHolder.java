/*
 * Looks up a place row's two tap areas and five text views once per inflated row, so binding only
 * sets text and tap handlers.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velmevex.cmfb.navigation.ViewId;

class PoiViewHolder extends RecyclerView.ViewHolder
{
	View layout;
	View goLayout;
	TextView orderText;
	TextView titleText;
	TextView infoText;
	TextView goText;
	TextView distanceText;
	
	public PoiViewHolder(View itemView)
	{
		super(itemView);
		
		// layout and goLayout are separate tap targets: the adapter attaches the detail handler to
		// the first and the go handler to the second.
		layout = itemView.findViewById(ViewId.poi_item_layout);
		goLayout = itemView.findViewById(ViewId.poi_go_layout);
		orderText = (TextView)itemView.findViewById(ViewId.poi_order_text);
		titleText = (TextView)itemView.findViewById(ViewId.poi_title_text);
		infoText = (TextView)itemView.findViewById(ViewId.poi_info_text);
		goText = (TextView)itemView.findViewById(ViewId.poi_go_text);
		distanceText = (TextView)itemView.findViewById(ViewId.poi_dis_text);
	}
}
