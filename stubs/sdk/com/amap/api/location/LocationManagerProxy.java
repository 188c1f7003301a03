package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's location client (replaces com.amap.api.location.LocationManagerProxy). The
 * device location is the setting city/latitude/longitude (a test or the start may change it);
 * city null means no fix, so the listener hears nothing. requestLocationUpdates delivers one fix
 * to the listener on the main looper.
 */
public class LocationManagerProxy {
    public static String city = "上海市";
    public static double latitude = 31.23;
    public static double longitude = 121.47;

    final Handler handler = new Handler(Looper.getMainLooper());

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /**
     * minTime and minDistance are ignored here and only one fix is posted, while AMap keeps
     * reporting at the requested interval.
     */
    public void requestLocationUpdates(final String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        if (city == null) {
            return;
        }
        final AMapLocation location = new AMapLocation(provider);
        location.city = city;
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(location);
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        handler.removeCallbacksAndMessages(null);
    }

    public void destory() {
        handler.removeCallbacksAndMessages(null);
    }
}
