package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

/**
 * Stand-in for AMap's 2D marker icon (replaces com.amap.api.maps2d.model.BitmapDescriptor).
 */
public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
