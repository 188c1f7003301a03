package com.amap.api.maps2d;

/**
 * Stand-in for AMap 2D map options (replaces com.amap.api.maps2d.AMapOptions): the logo constant.
 */
public class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
}
