/*
 * Row kinds for the place list. Their ordinal() values are the RecyclerView view types the adapter
 * returns and compares against.
 */
package com.velmevex.cmfb.navigation.adapter;

enum PoiItemType
{
	ITEM_TYPE_POI,
	ITEM_TYPE_LOADMORE
}
