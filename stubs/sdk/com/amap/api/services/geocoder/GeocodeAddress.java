package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for an AMap geocode hit (replaces com.amap.api.services.geocoder.GeocodeAddress).
 */
public class GeocodeAddress {
    final LatLonPoint point;

    GeocodeAddress(LatLonPoint point) {
        this.point = point;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
