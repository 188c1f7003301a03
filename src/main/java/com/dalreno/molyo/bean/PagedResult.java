package com.dalreno.molyo.bean;

import java.util.ArrayList;

/**
 * Holds one page of a list reply with its page counters; toString reports the list's size, 0 when
 * null, instead of its items.
 */
public class PagedResult<T>{
	public int totalRecords;
	public int currentPage;
	public int totalPages;
	public ArrayList<T> list;
	
	@Override
	public String toString() {
		return "PagedResult [currentPage=" + currentPage + ", totalPages=" + totalPages
				+ ", totalRecords=" + totalRecords
				+ ", list count=" + (list == null ? 0 : list.size()) + "]";
	}
}
