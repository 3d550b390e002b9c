/*
 * Keeps the inflated clear row as clearView so the history adapter can attach its tap handler to
 * it.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ClearViewHolder extends RecyclerView.ViewHolder
{
	View clearView;

	public ClearViewHolder(View itemView)
	{
		super(itemView);
		clearView = itemView;
	}

}
