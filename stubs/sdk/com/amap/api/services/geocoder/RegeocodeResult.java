package com.amap.api.services.geocoder;

/**
 * Stand-in for an AMap reverse-geocode answer (replaces
 * com.amap.api.services.geocoder.RegeocodeResult); the stand-in never reverse-geocodes.
 */
public class RegeocodeResult {
}
