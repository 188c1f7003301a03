package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for an AMap fix (replaces com.amap.api.location.AMapLocation): a Location with a city.
 */
public class AMapLocation extends Location {
    String city;

    AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }
}
