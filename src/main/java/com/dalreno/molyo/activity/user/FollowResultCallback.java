/*
 * Receives the outcome of a follow or unfollow request. It re-enables the button that toggleFollow
 * disabled, and on success stores the new flag on the shared User and refreshes the follow icons.
 */
package com.dalreno.molyo.activity.user;

import android.view.View;

import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.util.AppHelper;

class FollowResultCallback implements AppHelper.Callback<Boolean> {
    final OtherUserActivity activity;
    final View view;
    final User user;
    FollowResultCallback(OtherUserActivity activity, View view, User user) {
        this.activity = activity;
        this.view = view;
        this.user = user;
    }
    @Override
    public void onSuccess(Boolean isAttention) {
        view.setEnabled(true);
        user.setIsAttention(isAttention);
        activity.updateFollowState(isAttention);
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
    }
}
