/*
 * Holds the served cities and a located city, with null-safe emptiness checks and a name-based
 * match between the two.
 */
package com.dalreno.molyo.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cities the app serves (body of /mArea/getCityList), and the located city.
 */
public class CityList {

	public ArrayList<City> list;

	/**
	 * Returns true for a missing list as well as an empty one.
	 */
	public boolean isDataEmpty() {
		return list == null || list.isEmpty();
	}

	public static class City implements Serializable {
		public String id;
		public String name;
		public String simpleCode;
		public Img img;

		public City(String name, String id) {
			this.name = name;
			this.id = id;
		}

		/**
		 * Same city when the names match; false when either is null.
		 */
		public static boolean isTwoCityEquals(City city, LocationCity location) {
			// Only the names are compared, case-sensitively; the ids are ignored, so a City and a
			// LocationCity with the same name match even when their ids differ.
			return city != null && location != null && city.name != null && city.name.equals(location.cityName);
		}

		@Override
		public String toString() {
			// simpleCode and img are left out.
			return "City [id=" + id + ", name=" + name + "]";
		}
	}

	public static class Img implements Serializable {
		public String select;
		public String unSelect;
	}

	/**
	 * Unlike City and Img, this class is not Serializable.
	 */
	public static class LocationCity {
		public String cityName;
		public String cityId;
		public double latitude;
		public double longitude;

		@Override
		public String toString() {
			return "LocationCity [cityName=" + cityName + ", cityId=" + cityId + "]";
		}
	}
}
