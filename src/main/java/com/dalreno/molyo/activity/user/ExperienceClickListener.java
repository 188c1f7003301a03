/*
 * Click handler that opens the experience list of the profile's user with a fixed title string,
 * reading userId at click time.
 */
package com.dalreno.molyo.activity.user;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ExperienceClickListener implements View.OnClickListener {
    final OtherUserActivity activity;
    ExperienceClickListener(OtherUserActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        AppHelper.startOtherUserExperiencesList(activity.getContext(), activity.userId, "全部体验");
    }
}
