package com.draroren.kaola.http.bean;

/**
 * One search hit: an album or radio (type "0"/"3"), or a programme (cid is its aid).
 */
public class Search {
	private String cid;
	private String name;
	private String type;
	private String img;
	private String description;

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

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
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
}
