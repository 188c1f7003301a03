package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap 3D map (replaces com.amap.api.maps.AMap). Nothing is drawn: the map keeps
 * its markers and camera. A camera move reports to the camera-change listener on the main looper,
 * as a settled map would. clickMarker/clickMap stand for a finger on the map (tests, the start).
 * infoWindow is the view the InfoWindowAdapter built for the marker last shown, null once hidden.
 */
public class AMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<Marker>();
    final Handler handler = new Handler(Looper.getMainLooper());
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    InfoWindowAdapter infoWindowAdapter;
    OnCameraChangeListener cameraChangeListener;
    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;
    public View infoWindow;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options) {
            @Override
            public void showInfoWindow() {
                super.showInfoWindow();
                // Only getInfoWindow is asked here, and a null answer leaves infoWindow null; AMap
                // would then try getInfoContents and its default window.
                infoWindow = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(this);
            }

            @Override
            public void hideInfoWindow() {
                super.hideInfoWindow();
                infoWindow = null;
            }
        };
        markers.add(marker);
        return marker;
    }

    /**
     * Returns every marker added, not only those in view as AMap does.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<Marker>(markers);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return 19f;
    }

    /** Metres per pixel at the camera's zoom and latitude (256-pixel tiles). */
    public float getScalePerPixel() {
        return (float) (40075016.686 * Math.cos(Math.toRadians(camera.target.latitude))
                / (256 * Math.pow(2, camera.zoom)));
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * durationMs is ignored: the camera jumps at once, and the listener and callback run on a
     * later main-looper turn, while AMap animates over the duration.
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        final CameraPosition position = update.position;
        camera = position;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public void clickMap(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }
}
