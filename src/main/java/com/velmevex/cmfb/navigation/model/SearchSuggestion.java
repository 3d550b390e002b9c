package com.velmevex.cmfb.navigation.model;

/**
 * One row of the destination suggestion list. type: 0 the "search nearby" row, 1 a history
 * keyword, 2 a suggested place with its district.
 */
public class SearchSuggestion {
	private String text;
	private int type;
	private String district;

	public SearchSuggestion(String text, int type, String district) {
		this.text = text;
		this.type = type;
		this.district = district;
	}

	public String getText() {
		return text;
	}

	public int getType() {
		return type;
	}

	public String getDistrict() {
		return district;
	}
}
