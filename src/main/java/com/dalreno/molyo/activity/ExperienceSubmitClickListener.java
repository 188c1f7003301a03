/*
 * Starts publishing the experience being edited when the submit view is clicked.
 */
package com.dalreno.molyo.activity;

import android.view.View;

class ExperienceSubmitClickListener implements View.OnClickListener {
    final NewExperienceActivity activity;

    ExperienceSubmitClickListener(NewExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.publish();
    }
}
