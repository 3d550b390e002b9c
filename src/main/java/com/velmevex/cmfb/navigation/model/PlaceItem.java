/*
 * Mutable bean holding one place's display strings, bound into the pager item layouts, plus a
 * selection flag. Every field is a String except selected. type starts as "1", keyword as the
 * empty string and selected as false, while the rest stay null until set.
 */
package com.velmevex.cmfb.navigation.model;

public class PlaceItem {
	
	private String type = "1";
	private String title;

	private String subtitle;

	private String progress;

	private String path;

	private String status;

	private String size;

	/**
	 * Starts empty rather than null, so getKeyword returns a non-null value unless setKeyword is
	 * given null.
	 */
	private String keyword = "";

	private boolean selected = false;
	
	private String label;
	
	private String note;
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}
	
	

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLabel(String label){
		this.label = label;
	}
	
	public boolean isSelected(){
		return selected;
	}
	
	public String getLabel(){
		return label;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote() {
		return note;
	}
	

}
