/*
 * Finishes the activity that owns the tapped photo view, wherever on the photo the tap lands.
 */
package com.dalreno.molyo.activity.product;

import android.app.Activity;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on an image closes the full-screen pager.
 */
class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

    PhotoTapListener(ProductMenuImagesActivity.ProductMenuPagerAdapter adapter) {
    }

    /**
     * The view's context must be an Activity, or the cast fails.
     */
    @Override
    public void onViewTap(View view, float x, float y) {
        ((Activity) view.getContext()).finish();
    }
}
