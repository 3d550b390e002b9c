/*
 * Row kinds for the history list. The adapter uses ordinal() as the RecyclerView view type, so
 * reordering these constants changes those numbers.
 */
package com.velmevex.cmfb.navigation.adapter;

enum HistoryViewType
{
	type_normal,
	type_clear;
}
