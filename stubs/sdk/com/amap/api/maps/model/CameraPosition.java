package com.amap.api.maps.model;

/**
 * Stand-in for AMap's camera (replaces com.amap.api.maps.model.CameraPosition): target and zoom.
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
