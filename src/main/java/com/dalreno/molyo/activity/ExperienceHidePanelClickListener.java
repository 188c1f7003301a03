/*
 * Hides the experience editor's GPS tip panel on click. GONE also frees the panel's layout space.
 */
package com.dalreno.molyo.activity;

import android.view.View;

class ExperienceHidePanelClickListener implements View.OnClickListener {
    final NewExperienceActivity activity;

    ExperienceHidePanelClickListener(NewExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gpsTipView.setVisibility(View.GONE);
    }
}
