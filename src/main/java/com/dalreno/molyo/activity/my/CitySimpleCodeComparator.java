/*
 * Orders CityList.City objects ascending by the natural ordering of their simpleCode field.
 */
package com.dalreno.molyo.activity.my;

import com.dalreno.molyo.bean.CityList;

import java.util.Comparator;

class CitySimpleCodeComparator implements Comparator {

	final AllCityListActivity activity;

	CitySimpleCodeComparator(AllCityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// This is a raw Comparator, so an argument that is not a CityList.City throws
		// ClassCastException at the cast.
		return compareCityCode((CityList.City) lhs, (CityList.City) rhs);
	}

	public int compareCityCode(CityList.City lhs, CityList.City rhs) {
		return lhs.simpleCode.compareTo(rhs.simpleCode);
	}
}
