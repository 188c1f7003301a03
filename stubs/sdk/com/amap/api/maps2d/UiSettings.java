package com.amap.api.maps2d;

/**
 * Stand-in for AMap 2D map controls (replaces com.amap.api.maps2d.UiSettings); nothing is drawn,
 * so the settings have no effect.
 */
public class UiSettings {
    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setLogoPosition(int position) {
    }
}
