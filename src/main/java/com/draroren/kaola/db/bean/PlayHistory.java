package com.draroren.kaola.db.bean;

import net.tsz.afinal.annotation.sqlite.Id;

/**
 * A played album or radio, one row per cid.
 */
public class PlayHistory {
	@Id
	private String cid;
	private String img;
	private String name;
	private String description;
	private String type;

	public String getCid() {
		return this.cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getImg() {
		return this.img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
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
}
