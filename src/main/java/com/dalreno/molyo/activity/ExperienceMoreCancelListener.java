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
        // The dialog is dismissed before editing starts so it does not stay over the edit flow.
        dialog.dismiss();
        parent.activity.editExperience();
    }
}
