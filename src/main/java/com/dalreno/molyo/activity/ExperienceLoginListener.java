/*
 * Dialog button handler from the experience options dialog. It closes the dialog and, for a
 * logged-in user, opens the report flow with the value 12; others are sent to login.
 */
package com.dalreno.molyo.activity;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ExperienceLoginListener implements AppHelper.DialogViewListener {
    final ExperienceMoreClickListener parent;
    ExperienceLoginListener(ExperienceMoreClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        if (AppHelper.isLoggedIn(parent.activity.getContext())) {
            AppHelper.startReport(parent.activity.getActivity(), parent.activity.getContext(), 12);
        } else {
            AppHelper.startLoginActivity(parent.activity.getContext());
        }
    }
}
