/*
 * Opens the image detail view for a tapped gallery cell, passing the whole images array and the
 * tapped position. The array is fixed when the listener is built, so it must match the adapter
 * behind the grid for positions to line up.
 */
package com.dalreno.molyo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    final ActiveDetailActivity activity;
    final String[] images;

    GalleryItemClickListener(ActiveDetailActivity activity, String[] images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppHelper.startImageDetail(activity.getContext(), images, position);
    }
}
