/*
 * Toggles a subject's collected state for logged-in users and sends everyone else to the login
 * screen.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Subject;
import com.dalreno.molyo.util.AppHelper;

class SubjectCollectClickListener implements View.OnClickListener {
    final SubjectDetailActivity activity;
    final Subject subject;

    SubjectCollectClickListener(SubjectDetailActivity activity, Subject subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        if (AppHelper.isLoggedIn(activity.getContext())) {
            // The request asks for the opposite of the current isCollect. It updates the
            // activity's collectClickView, not the view that was clicked.
            activity.collectSubject(activity.collectClickView, subject.id, !subject.isCollect);
        } else {
            AppHelper.startLoginActivity(activity.getContext());
        }
    }
}
