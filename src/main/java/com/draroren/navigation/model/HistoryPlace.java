/*
 * Holds one visited place from the place history: its name, address, date text, latitude and
 * longitude as strings, plus its recency rank. The string fields start as empty strings rather
 * than null and keep that value until a constructor or setter replaces them, though a setter may
 * store null.
 */
package com.draroren.navigation.model;

public class HistoryPlace {
	private String name = "";
	private String address = "";
	private String date = "";
	private String latitude = "";
	private String longitude = "";
	/**
	 * Rank copied from _order; a higher value lists earlier.
	 */
	private int order = 0;

	public HistoryPlace() {
	}

	public HistoryPlace(String name) {
		this.name = name;
	}

	public HistoryPlace(String name, String latitude, String longitude) {
		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getName() {
		return name;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

}
