/*
 * Opens the experience editor's album picker when the view is clicked.
 */
package com.dalreno.molyo.activity;

import android.view.View;

class ExperienceDraftClickListener implements View.OnClickListener {
    final NewExperienceActivity activity;

    ExperienceDraftClickListener(NewExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAlbum();
    }
}
