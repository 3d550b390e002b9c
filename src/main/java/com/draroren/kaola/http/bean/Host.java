package com.draroren.kaola.http.bean;

import java.io.Serializable;

public class Host implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;

	// Shown as a list, e.g. "主持人:[a, b]".
	@Override
	public String toString() {
		return this.name;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
