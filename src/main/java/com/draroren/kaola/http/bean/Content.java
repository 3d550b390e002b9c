package com.draroren.kaola.http.bean;

import java.io.Serializable;

/**
 * An album (type "0") or a radio (type "3") in a list.
 */
public class Content implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cid;
	private String name;
	private String img;
	private String description;
	private String type;
	private String categoryId;
	private String categoryName;

	// Two contents are equal when their cid matches; PlayManager finds a queued content again by it.
	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null || getClass() != other.getClass())
			return false;
		Content content = (Content) other;
		if (this.cid == null)
			return content.cid == null;
		return this.cid.equals(content.cid);
	}

	@Override
	public int hashCode() {
		return 31 + (this.cid == null ? 0 : this.cid.hashCode());
	}

	public String getCid() {
		return this.cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return this.img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCategoryId() {
		return this.categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return this.categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
