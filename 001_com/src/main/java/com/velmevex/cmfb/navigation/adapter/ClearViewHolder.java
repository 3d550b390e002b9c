package com.velmevex.cmfb.navigation.adapter;

import android.support.v7.widget.bh;
import android.view.View;

/**
 * The whole inflated row is the click target for clearing history.
 */
final class ClearViewHolder extends bh
{
	View clearView;

	public ClearViewHolder(View itemView)
	{
		super(itemView);
		clearView = itemView;
	}

}
