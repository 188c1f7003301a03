/*
 * Receives the logout response: on a JSON reply it clears the stored login state and closes
 * MyMoreActivity. Failures are ignored, so the login state then stays as it was.
 */
package com.dalreno.molyo.activity.my;

import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;

import org.apache.http.Header;

class LogoutResponseHandler extends ApiClient.JsonResponseHandler {
    final MyMoreActivity activity;

    LogoutResponseHandler(MyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

    }

    @Override
    public void handleJson(String jsonString) {
        AppHelper.clearLoginState(activity.getContext());
        activity.closeActivity();
    }
}
