/*
 * Click handler that opens the fan list of the profile's user, reading the activity's userId at
 * click time.
 */
package com.dalreno.molyo.activity.user;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class FollowersClickListener implements View.OnClickListener {
    final OtherUserActivity activity;

    FollowersClickListener(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startUserFansList(activity.getContext(), activity.userId);
    }
}
