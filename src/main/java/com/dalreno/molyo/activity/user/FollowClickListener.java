/*
 * Handles a tap on the follow button: a logged-in viewer toggles the shown user's follow state,
 * and anyone else is sent to the login screen.
 */
package com.dalreno.molyo.activity.user;

import android.view.View;

import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.util.AppHelper;

class FollowClickListener implements View.OnClickListener {
    final OtherUserActivity activity;
    final User user;

    FollowClickListener(OtherUserActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (AppHelper.isLoggedIn(activity.getContext())) {
            // Asks for the opposite of the current flag; the flag itself changes only when
            // FollowResultCallback reports success.
            activity.toggleFollow(activity.followClickView, user, !user.isAttention());
        } else {
            AppHelper.startLoginActivity(activity.getContext());
        }
    }
}
