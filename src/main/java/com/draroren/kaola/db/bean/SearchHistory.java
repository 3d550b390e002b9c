package com.draroren.kaola.db.bean;

/**
 * A searched keyword.
 */
public class SearchHistory {
	private int id;
	private String keyword;

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKeyword() {
		return this.keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
