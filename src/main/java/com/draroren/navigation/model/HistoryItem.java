package com.draroren.navigation.model;

/**
 * Holds one history_search row: the searched keyword and its _order.
 */
public class HistoryItem {
	private String name = "";
	private int order = 0;

	public HistoryItem(String name, int order) {
		this.name = name;
		this.order = order;
	}

	public String getName() {
		return name;
	}

	public String getKeyword() {
		return name;
	}
}
