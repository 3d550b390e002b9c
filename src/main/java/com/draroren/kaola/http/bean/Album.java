/*
 * Mutable holder for an album's id, cover, description, name and Host list; ResponseAlbumDetail
 * wraps one as its result.
 */
package com.draroren.kaola.http.bean;

import java.util.List;

public class Album {
	private String aid;
	private String cover;
	private String description;
	private List<Host> hostList;
	private String name;

	public String getAid() {
		return this.aid;
	}

	public String getCover() {
		return this.cover;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * Returns the field itself, not a copy, so callers that modify the list change this album's
	 * hosts.
	 */
	public List<Host> getHostList() {
		return this.hostList;
	}

	public String getName() {
		return this.name;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHostList(List<Host> hostList) {
		this.hostList = hostList;
	}

	public void setName(String name) {
		this.name = name;
	}
}
