/*
 * Decodes the drawable resource into a bitmap and wraps it as a 2D map marker icon, decoding it
 * anew on every call.
 */
package com.dalreno.molyo.utils.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;

/**
 * Turns a drawable resource into a 2D map marker icon.
 */
public class MapUtils {

	public static BitmapDescriptor getBitmapDescriptor(Context context, int resId) {
		return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
	}
}
