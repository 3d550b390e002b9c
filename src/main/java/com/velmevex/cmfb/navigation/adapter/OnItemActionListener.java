/*
 * Callbacks for deleting or selecting the row at a given adapter position.
 */
package com.velmevex.cmfb.navigation.adapter;

public interface OnItemActionListener {

	public void onDelete(int position);
	
	public void onItemClick(int position);
}
