/*
 * Callback for a delete request on the row at the given adapter position.
 */
package com.velmevex.cmfb.navigation.adapter;

public interface OnDeleteListener {

	public void onDelete(int position);
}
