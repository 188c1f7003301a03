/*
 * Closes the camera result preview when a photo is tapped, reaching the activity through the
 * owning ImagePagerAdapter's activity field.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ViewTapListener implements PhotoViewAttacher.OnViewTapListener {

    final CameraResultPreviewActivity.ImagePagerAdapter owner;

    ViewTapListener(CameraResultPreviewActivity.ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Like the image viewer, a tap closes the preview (nothing is returned).
        owner.activity.closeActivity();
    }
}
