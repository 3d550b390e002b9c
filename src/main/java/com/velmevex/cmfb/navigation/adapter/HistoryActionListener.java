/*
 * Callbacks the history adapter's tap handlers use to report a row tap, a row delete or a clear
 * request.
 */
package com.velmevex.cmfb.navigation.adapter;

public interface HistoryActionListener
{
	void onItemClick(int position);
	void onItemDelete(int position);
	void onClear();
}
