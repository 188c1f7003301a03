/*
 * Handles the member-info reply. A failure shows the activity's network-error state with a retry
 * task, logs the details and reports the error; a success parses the JSON into MolyoResult<User>
 * and binds its body.
 */
package com.dalreno.molyo.activity.user;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

class OtherUserResponseHandler extends ApiClient.JsonResponseHandler {
    final OtherUserActivity activity;

    OtherUserResponseHandler(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.showNetworkError(new OtherUserRetryTask(this));
        Logger.error("statusCode=" + statusCode
                + ",responseString=" + responseString + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(activity, statusCode, headers, responseString, throwable);
    }

    @Override
    public void handleJson(String json) {
        // The content state is shown before parsing, so a null result or body leaves the page
        // showing but unfilled instead of stuck on loading.
        activity.showSuccess();
        MolyoResult<User> result = ApiClient.gson.fromJson(json,
                new UserInfoTypeToken(this).getType());
        if (result != null && result.body != null) {
            activity.bindUser(result.body);
        }
    }
}
