/*
 * Dialog button handler from the experience options dialog that only closes it and asks the
 * experience screen to confirm deleting the experience.
 */
package com.dalreno.molyo.activity;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ExperienceMoreCancelListener implements AppHelper.DialogViewListener {
    final ExperienceMoreClickListener parent;
    ExperienceMoreCancelListener(ExperienceMoreClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(Dialog dialog, View view) {
        // The dialog is dismissed before the delete confirmation opens.
        dialog.dismiss();
        parent.activity.confirmDeleteExperience();
    }
}
