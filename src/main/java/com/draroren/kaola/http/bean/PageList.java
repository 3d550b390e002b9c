package com.draroren.kaola.http.bean;

import java.util.List;

/**
 * One page of a list; next "-1" means no later page, prev "-1" marks the first page.
 */
public class PageList<T> {
	private List<T> list;
	private String total;
	private String next;
	private String prev;

	public List<T> getList() {
		return this.list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public String getTotal() {
		return this.total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getNext() {
		return this.next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getPrev() {
		return this.prev;
	}

	public void setPrev(String prev) {
		this.prev = prev;
	}
}
