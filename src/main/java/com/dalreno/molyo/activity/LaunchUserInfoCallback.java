/*
 * Handles the launch-time request for the current user's newest info. A successful reply hands the
 * login model, the user and the follow-up runnable to checkTokenAndLaunch. Every other outcome,
 * network failure included, runs the follow-up here, and a not-logged-in reply first starts
 * location setup.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.model.LoggedUserModel;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

class LaunchUserInfoCallback extends ApiClient.JsonResponseHandler {
    final LaunchActivity activity;
    final Runnable runnable;
    final LoggedUserModel model;

    LaunchUserInfoCallback(LaunchActivity activity, Runnable runnable, LoggedUserModel model) {
        this.activity = activity;
        this.runnable = runnable;
        this.model = model;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
        // A failed request still lets launch continue through the follow-up.
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void handleJson(String content) {
        Logger.debug("getNewestInfoOfCurrentUser json=" + content);
        MolyoResult<User> result = ApiClient.gson.fromJson(content, new LaunchUserInfoTypeToken(this).getType());
        // An unparseable reply, or a bodiless one other than not-logged-in, does not block launch;
        // it just continues.
        if (result == null || result.body == null && !result.notLogin()) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        // On success the runnable is not run here; checkTokenAndLaunch takes it over.
        if (result.isSuccess()) {
            activity.checkTokenAndLaunch(model, result.body, runnable);
        } else if (result.notLogin()) {
            activity.initLocation();
            if (runnable != null) {
                runnable.run();
            }
        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
