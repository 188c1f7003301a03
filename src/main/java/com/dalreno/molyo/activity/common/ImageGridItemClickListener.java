/*
 * Opens the image viewer at the tapped grid position, passing the activity's full url list along
 * with that position.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {

    final ImgsGridAcitivity activity;

    ImageGridItemClickListener(ImgsGridAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes into activity.urls, so the grid's items must follow that list's
        // order.
        AppHelper.startImageDetail(activity.getContext(), activity.urls, position);
    }
}
