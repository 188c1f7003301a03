/*
 * Sends a click through the preview screen's normal back-press handling.
 */
package com.dalreno.molyo.activity;

import android.view.View;

class PreviewBackClickListener implements View.OnClickListener {
    final NewExperiencePreviewActivity activity;

    PreviewBackClickListener(NewExperiencePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
