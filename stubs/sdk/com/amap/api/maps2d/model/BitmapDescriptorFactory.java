package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

/**
 * Stand-in for AMap's 2D icon factory (replaces com.amap.api.maps2d.model.BitmapDescriptorFactory).
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
