package com.dalreno.molyo.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps a list reply; toString reports only the list's size, 0 when the list is null.
 */
public class ListResult<T> implements Serializable{
	public ArrayList<T> list;

	@Override
	public String toString() {
		return "ListResult [size=" + (list == null ? 0 : list.size()) + "]";
	}
	
}
