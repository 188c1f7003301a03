/*
 * Closes the image detail screen when a photo is tapped; the tap coordinates are ignored, so any
 * point on the image closes it.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageTapListener implements PhotoViewAttacher.OnViewTapListener {

    final ImgsDetailActivity.ImagePagerAdapter owner;

    ImageTapListener(ImgsDetailActivity.ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        owner.activity.closeActivity();
    }
}
