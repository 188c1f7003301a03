/*
 * On click, runs the experience editor's back handling instead of closing the screen directly.
 */
package com.dalreno.molyo.activity;

import android.view.View;

class ExperienceMenuClickListener implements View.OnClickListener {
    final NewExperienceActivity activity;

    ExperienceMenuClickListener(NewExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBack();
    }
}
