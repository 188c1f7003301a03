/*
 * Dialog button handler that dismisses the dialog and then closes the experience editor.
 */
package com.dalreno.molyo.activity;

import android.content.DialogInterface;

class ExperienceCloseDialogListener implements DialogInterface.OnClickListener {
    final NewExperienceActivity activity;

    ExperienceCloseDialogListener(NewExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.closeActivity();
    }
}
