/*
 * Turns a drawable resource into a map marker icon for the AMap SDK.
 */
package com.dalreno.molyo.map.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

public class MapIconLoader {

	/**
	 * Decodes the resource with BitmapFactory and wraps the bitmap; a null context skips decoding
	 * and returns null, so callers must check the result before using it as an icon.
	 */
	public static BitmapDescriptor loadIconFromResource(Context context,int iconResId) {
		BitmapDescriptor bitmapDescriptor = null;
		if(context!=null) {
			Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), iconResId);
			bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(iconBitmap);
		}
		return bitmapDescriptor;
	}
}
