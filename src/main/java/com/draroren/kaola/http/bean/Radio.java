package com.draroren.kaola.http.bean;

import java.util.List;

public class Radio {
	private String rid;
	private String name;
	private String cover;
	private String description;
	private List<Host> hostList;

	public String getRid() {
		return this.rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCover() {
		return this.cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<Host> getHostList() {
		return this.hostList;
	}

	public void setHostList(List<Host> hostList) {
		this.hostList = hostList;
	}
}
