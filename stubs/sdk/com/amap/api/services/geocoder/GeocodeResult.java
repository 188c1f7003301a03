package com.amap.api.services.geocoder;

import java.util.List;

/**
 * Stand-in for an AMap geocode answer (replaces com.amap.api.services.geocoder.GeocodeResult).
 */
public class GeocodeResult {
    final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
