package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for a marker on the AMap 3D map (replaces com.amap.api.maps.model.Marker); made by
 * AMap.addMarker, removed from the map's list by remove(). Showing the info window only flags it;
 * AMap builds its view.
 */
public class Marker {
    final List<Marker> map;
    final MarkerOptions options;
    Object object;
    boolean infoWindowShown;

    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void remove() {
        map.remove(this);
    }
}
