/*
 * Dialog button handler with an empty body, so clicking it has no effect beyond the dialog's own
 * behavior.
 */
package com.dalreno.molyo.activity;

import android.content.DialogInterface;

class ExperienceEmptyDialogListener implements DialogInterface.OnClickListener {
    final NewExperienceActivity activity;

    ExperienceEmptyDialogListener(NewExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
