/*
 * Callback for an access token refresh at launch. On success it records the refresh time, saves
 * the user with the new token and runs the follow-up; on finish it only runs the follow-up.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.model.LoggedUserModel;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;

class LaunchTokenCallback implements AppHelper.Callback<String> {
    final LaunchActivity activity;
    final LoggedUserModel model;
    final User user;
    final Runnable runnable;
    LaunchTokenCallback(LaunchActivity activity, LoggedUserModel model, User user, Runnable runnable) {
        this.activity = activity;
        this.model = model;
        this.user = user;
        this.runnable = runnable;
    }

    @Override
    public void onSuccess(String accessToken) {
        // accessToken是新的，更新信息
        ToastUtils.putPreference(activity.getContext(), "PREFE_KEY_access_token_create_time", "" + System.currentTimeMillis());
        // The time is stored before the user is saved, as a string of milliseconds.
        activity.saveLoggedUser(model, accessToken, user);
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * The follow-up is optional, and a null runnable is skipped on both paths.
     */
    @Override
    public void onFinish() {
        if (runnable != null) {
            runnable.run();
        }
    }
}
