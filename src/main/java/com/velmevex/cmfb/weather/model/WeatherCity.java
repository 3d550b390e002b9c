package com.velmevex.cmfb.weather.model;

/**
 * A saved city as the weather screens list it: name, GPS mark, whether weather is stored, the
 * update time and the selection on the home panel. Two instances with the same name are equal.
 */
public class WeatherCity {
	private String name;
	public boolean gps;
	private boolean hasData;
	private long updateTime;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCityName() {
		return name;
	}

	public void setCityName(String name) {
		this.name = name;
	}

	public boolean isGps() {
		return gps;
	}

	public boolean isGpsCity() {
		return gps;
	}

	public void setGps(boolean gps) {
		this.gps = gps;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof WeatherCity)) {
			return false;
		}
		String other = ((WeatherCity) o).name;
		return name == null ? other == null : name.equals(other);
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
