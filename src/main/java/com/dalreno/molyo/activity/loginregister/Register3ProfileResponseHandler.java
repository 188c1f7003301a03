/*
 * Handles a reply whose body the profile activity parses through handleLoginResponse. Both
 * outcomes hide the progress. A failure logs and shows the network error, while any received body
 * is passed on unparsed.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

class Register3ProfileResponseHandler extends ApiClient.JsonResponseHandler {

    final Register3ProfileActivity activity;

    Register3ProfileResponseHandler(Register3ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorNo, Header[] headers, String json,
                          Throwable throwable) {

        Logger.error("statusCode=" + errorNo + ",responseString=" + json
                + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(activity.getContext(), errorNo, headers, json, throwable);

        activity.dismissProgress();

    }

    @Override
    public void handleJson(String json) {
        Logger.debug("response=" + json);

        activity.dismissProgress();
        // This runs after dismissProgress, so handleLoginResponse starts with the progress already
        // hidden.
        activity.handleLoginResponse(json);

    }

}
