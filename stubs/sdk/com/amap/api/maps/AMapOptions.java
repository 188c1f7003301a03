package com.amap.api.maps;

/**
 * Stand-in for AMap 3D map options (replaces com.amap.api.maps.AMapOptions): the logo constant.
 */
public class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
}
