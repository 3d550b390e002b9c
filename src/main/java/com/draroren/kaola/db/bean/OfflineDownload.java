/*
 * Plain data holder mapped by afinal's annotations to the SQLite table offline_play_media, one row
 * per item keyed by aid. It stores album id and name, title, local path, download URL, offStatus,
 * an image string and a creation date, plus the longs current and count. Every field has a getter
 * and setter, and current and count are also public.
 */
package com.draroren.kaola.db.bean;

import java.util.Date;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "offline_play_media")
public class OfflineDownload{
	
	/**
	 * Marks aid as the table's primary key, so each saved row needs its own aid.
	 */
	@Id
	private String aid;

	private String albumId;    
	private String albumName;
	private String title;
	private String localPath;
	private String downloadUrl;
	
	private String offStatus;  //离线状态
	private String img;
	private Date creatDate;
	
	/**
	 * Public, unlike the other fields, so code can skip the getters and setters that read and
	 * write these same values.
	 */
	public long current;
	public long count;
	


	/**
	 * Keeps the no-argument constructor that reflection-based creation such as Class.newInstance
	 * requires.
	 */
	public OfflineDownload() {
	}

	public String getAid() {
		return aid;
	}

	public String getAlbumId() {
		return albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public long getCount() {
		return count;
	}

	public Date getCreatDate() {
		return creatDate;
	}

	public long getCurrent() {
		return current;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getImg() {
		return img;
	}

	public String getLocalPath() {
		return localPath;
	}

	public String getOffStatus() {
		return offStatus;
	}

	public String getTitle() {
		return title;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public void setCreatDate(Date creatDate) {
		this.creatDate = creatDate;
	}

	public void setCurrent(long current) {
		this.current = current;
	}


	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setOffStatus(String offStatus) {
		this.offStatus = offStatus;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
