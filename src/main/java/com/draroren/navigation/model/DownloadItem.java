package com.draroren.navigation.model;

/**
 * One offline-map entry: a province group (name only) or a city package at (groupIndex,
 * childIndex) of the city lists, childIndex -1 for a top-level city. Status: 0 not downloaded,
 * 1 downloading, 2 waiting, 3 paused, 4 downloaded, 5 error.
 */
public class DownloadItem {
	private String name = "";
	private int cityId;
	private int totalSize;
	private int groupIndex;
	private int childIndex = -1;
	private int size = 0;
	private int serverSize = 0;
	private int progress = 0;
	private int status = 0;
	private boolean update = false;

	public DownloadItem(String name) {
		this.name = name;
	}

	public DownloadItem(String name, int cityId, int totalSize, int groupIndex, int childIndex) {
		this.name = name;
		this.cityId = cityId;
		this.totalSize = totalSize;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
	}

	public String getName() {
		return name;
	}

	public int getCityId() {
		return cityId;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public int getGroupIndex() {
		return groupIndex;
	}

	public int getChildIndex() {
		return childIndex;
	}

	public int getDownloadedSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setServerSize(int serverSize) {
		this.serverSize = serverSize;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setRatio(int ratio) {
		this.progress = ratio;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Read together with status 4: a downloaded package that has an update.
	 */
	public boolean hasUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}
}
