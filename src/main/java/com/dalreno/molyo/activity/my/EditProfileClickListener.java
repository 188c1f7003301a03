/*
 * Opens profile editing for a logged-in user and the login screen otherwise, since
 * MyEditProfileActivity reads the logged-in user as soon as its views are built.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class EditProfileClickListener implements View.OnClickListener {
    final MyMoreActivity activity;

    EditProfileClickListener(MyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppHelper.isLoggedIn(activity.getContext())) {
            AppHelper.startEditProfile(activity.getContext());
        } else {
            AppHelper.startLoginActivity(activity.getContext());
        }
    }
}
