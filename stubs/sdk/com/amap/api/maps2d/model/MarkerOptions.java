package com.amap.api.maps2d.model;

/**
 * Stand-in for AMap's 2D marker description (replaces com.amap.api.maps2d.model.MarkerOptions).
 */
public class MarkerOptions {
    LatLng position;
    boolean draggable;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
