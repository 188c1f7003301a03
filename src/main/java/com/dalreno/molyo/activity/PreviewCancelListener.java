/*
 * Dialog button handler with an empty click body, so the button has no effect beyond the dialog's
 * own behavior.
 */
package com.dalreno.molyo.activity;

import android.content.DialogInterface;

class PreviewCancelListener implements DialogInterface.OnClickListener {
    final NewExperiencePreviewActivity activity;

    PreviewCancelListener(NewExperiencePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
