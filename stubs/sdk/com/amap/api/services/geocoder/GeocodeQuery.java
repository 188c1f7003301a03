package com.amap.api.services.geocoder;

/**
 * Stand-in for an AMap geocode query (replaces com.amap.api.services.geocoder.GeocodeQuery).
 */
public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
