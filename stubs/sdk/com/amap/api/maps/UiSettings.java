package com.amap.api.maps;

/**
 * Stand-in for AMap 3D map controls (replaces com.amap.api.maps.UiSettings); there are no
 * controls to show, so the settings have no effect.
 */
public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setLogoPosition(int position) {
    }
}
