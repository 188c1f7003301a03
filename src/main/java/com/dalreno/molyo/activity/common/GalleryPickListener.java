/*
 * Serves the gallery option of a photo dialog: it dismisses the dialog, then starts the
 * multi-image chooser with the list activity's context and host activity.
 */
package com.dalreno.molyo.activity.common;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class GalleryPickListener implements AppHelper.DialogViewListener {

    final ExperiencesListActivity activity;

    GalleryPickListener(ExperiencesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
        AppHelper.startMultiImageChooser(activity.getContext(), activity.getActivity(), 6, 102);
    }
}
