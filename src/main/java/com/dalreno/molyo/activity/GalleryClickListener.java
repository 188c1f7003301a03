/*
 * Opens the image grid for an active's gallery, passing the active's id, the images array and the
 * gallery title string to AppHelper.startImageGrid. Active and array are fixed at construction,
 * not read from the activity when clicked.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.util.AppHelper;

class GalleryClickListener implements View.OnClickListener {

    final ActiveDetailActivity activity;
    final Active active;
    final String[] images;

    GalleryClickListener(ActiveDetailActivity activity, Active active, String[] images) {
        this.activity = activity;
        this.active = active;
        this.images = images;
    }

    @Override
    public void onClick(View view) {
        AppHelper.startImageGrid(activity.getContext(), active.id, images, activity.getString(R.string.title_active_gallery));
    }
}
