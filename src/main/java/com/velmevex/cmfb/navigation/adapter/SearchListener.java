package com.velmevex.cmfb.navigation.adapter;

public interface SearchListener {

	/**
	 * @param position
	 *            item position
	 * @param text
	 *            item text
	 */
	public void onSuggestionClick(int position, String text);

	/**
	 * keyword is the row text passed by HistoryDeleteClickListener.
	 */
	public void onHistoryDelete(String keyword);
}
