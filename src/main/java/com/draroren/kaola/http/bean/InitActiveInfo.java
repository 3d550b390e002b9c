package com.draroren.kaola.http.bean;

/**
 * Result of app/active and app/init.
 */
public class InitActiveInfo {
	private String openid;

	public String getOpenid() {
		return this.openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
}
