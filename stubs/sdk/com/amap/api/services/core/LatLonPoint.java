package com.amap.api.services.core;

/**
 * Stand-in for AMap search's coordinate (replaces com.amap.api.services.core.LatLonPoint).
 */
public class LatLonPoint {
    final double latitude;
    final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
