package com.amap.api.location;

import android.location.LocationListener;

/**
 * Stand-in for AMap's location callback (replaces com.amap.api.location.AMapLocationListener).
 */
public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
