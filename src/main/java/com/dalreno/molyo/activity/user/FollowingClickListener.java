/*
 * Click handler that opens the list of users the profile's user follows, reading userId at click
 * time.
 */
package com.dalreno.molyo.activity.user;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class FollowingClickListener implements View.OnClickListener {
    final OtherUserActivity activity;

    FollowingClickListener(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startUserFollowingList(activity.getContext(), activity.userId);
    }
}
