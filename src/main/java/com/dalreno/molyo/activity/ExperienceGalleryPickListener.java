/*
 * Dismisses the picture-source dialog and opens a multi-image chooser limited to the slots still
 * free out of six.
 */
package com.dalreno.molyo.activity;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ExperienceGalleryPickListener implements AppHelper.DialogViewListener {
    final NewExperienceActivity activity;

    ExperienceGalleryPickListener(NewExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        // With 2 images already added, the chooser allows 4 more; 102 is the request code the
        // result comes back with.
        AppHelper.startMultiImageChooser(activity.getContext(), activity.getActivity(), 6 - activity.countImages(),
                102);
    }
}
