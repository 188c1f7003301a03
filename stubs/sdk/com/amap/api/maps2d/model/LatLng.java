package com.amap.api.maps2d.model;

/**
 * Stand-in for AMap's 2D coordinate (replaces com.amap.api.maps2d.model.LatLng).
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
