/*
 * Serializable description of one playable audio item, with album, category, cover, duration, host
 * list and play URL fields, whose identity rests solely on aid. equals and hashCode both read only
 * aid, so two entries with the same aid count as one in a HashSet or match in List.contains even
 * when every other field differs. ResponseAudioDetail, ResponseRadioList and
 * ResponseAudioPageListInfo carry it as their results.
 */
package com.draroren.kaola.http.bean;

import java.io.Serializable;
import java.util.List;

public class PlayInfo implements Serializable{
	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String aid;
	private String albumDescription;
	private String albumId;
	private String albumName;
	private String categoryId;
	private String clockId;
	private String cover;
	private String description;
	private String duration;
	private List<Host> hostList;
	private String number;
	private String playurl;
	private String title;

	// Two entries are equal when their aid matches
	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null)
			return false;
		if (getClass() != other.getClass())
			return false;
		PlayInfo info = (PlayInfo) other;
		// A null aid equals only another null aid, so two entries without an aid are treated as
		// the same item.
		if (this.aid == null)
			return info.aid == null;
		return this.aid.equals(info.aid);
	}

	public String getAid() {
		return this.aid;
	}

	public String getAlbumDescription() {
		return this.albumDescription;
	}

	public String getAlbumId() {
		return this.albumId;
	}

	public String getAlbumName() {
		return this.albumName;
	}

	public String getCategoryId() {
		return this.categoryId;
	}

	public String getClockId() {
		return this.clockId;
	}

	public String getCover() {
		return this.cover;
	}

	public String getDescription() {
		return this.description;
	}

	public String getDuration() {
		return this.duration;
	}

	public List<Host> getHostList() {
		return this.hostList;
	}

	public String getNumber() {
		return this.number;
	}

	public String getPlayurl() {
		return this.playurl;
	}

	public String getTitle() {
		return this.title;
	}

	@Override
	public int hashCode() {
		int i;
		// Example: aid "a" has hashCode 97, giving 128; a null aid gives 31. This stays consistent
		// with equals because both use only aid.
		if (this.aid == null)
			i = 0;
		else
			i = this.aid.hashCode();
		return 31 + i;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setAlbumDescription(String albumDescription) {
		this.albumDescription = albumDescription;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setClockId(String clockId) {
		this.clockId = clockId;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setHostList(List<Host> hostList) {
		this.hostList = hostList;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
