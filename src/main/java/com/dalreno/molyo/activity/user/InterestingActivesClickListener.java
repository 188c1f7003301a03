/*
 * Click handler that opens the grid of actives for the profile's user, reading the activity's
 * userId at click time.
 */
package com.dalreno.molyo.activity.user;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class InterestingActivesClickListener implements View.OnClickListener {
    final OtherUserActivity activity;

    InterestingActivesClickListener(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startUserActiveList(activity.getContext(), activity.userId);
    }
}
