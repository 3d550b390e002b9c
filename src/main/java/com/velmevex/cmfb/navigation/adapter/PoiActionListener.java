/*
 * Callbacks for the place list: a tap on a row body, a tap on a row's go area, each with the row
 * position, and a footer load-more request.
 */
package com.velmevex.cmfb.navigation.adapter;

public interface PoiActionListener
{
	void onItemClick(int position);

	void onGo(int position);

	void onLoadMore();
}
