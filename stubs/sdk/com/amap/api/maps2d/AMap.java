package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap 2D map (replaces com.amap.api.maps2d.AMap, used by
 * view/custom/SimpleShopView). The served jar com.amap.api:map2d:5.2.0 loads under Robolectric, but
 * its background threads call amap.com (key check, tiles), which this host must not reach. Nothing
 * is drawn: the map keeps its markers, camera and click listener.
 */
public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    final UiSettings uiSettings = new UiSettings();
    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    CameraUpdate camera;
    OnMapClickListener mapClickListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void clear() {
        markers.clear();
    }

    /**
     * Returns nothing here, unlike AMap's 2D addMarker, which returns the new Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }
}
