/*
 * Wraps a row whose root view is itself the Button; the cast throws ClassCastException if the
 * layout root is any other type.
 */
package com.velmevex.cmfb.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

class NearbySearchMoreViewHolder extends RecyclerView.ViewHolder
{
	final NearbySearchMoreAdapter adapter;

	Button button;

	public NearbySearchMoreViewHolder(NearbySearchMoreAdapter adapter, View itemView)
	{
		super(itemView);
		this.adapter = adapter;

		button = (Button) itemView;
	}

}
