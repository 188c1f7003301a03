package com.dalreno.molyo.activity;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ExperienceDeleteListener implements AppHelper.DialogViewListener {
    final ExperienceMoreClickListener parent;
    ExperienceDeleteListener(ExperienceMoreClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        // Collecting needs a logged-in user; without one the login screen opens instead, and the
        // dialog is already gone in both cases.
        if (AppHelper.isLoggedIn(parent.activity.getContext())) {
            parent.activity.toggleCollect(parent.experience);
        } else {
            AppHelper.startLoginActivity(parent.activity.getContext());
        }
    }
}
