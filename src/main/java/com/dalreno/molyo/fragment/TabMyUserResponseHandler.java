/*
 * Response handler for the logged-in user's profile request. A failure is logged with its status,
 * body and throwable, then shown as a network error. A successful JSON reply is parsed into a
 * user, saved through the app helper and then shown by the my-tab fragment.
 */
package com.dalreno.molyo.fragment;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

class TabMyUserResponseHandler extends ApiClient.JsonResponseHandler {
    final TabMyFragment fragment;

    TabMyUserResponseHandler(TabMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable
                .toString());
        AppHelper.showNetworkError(fragment.getAppContext(), statusCode, headers, responseString, throwable);
    }

    @Override
    public void handleJson(String json) {
        MolyoResult<User> result = ApiClient.JsonResponseHandler.fromJson(json, new TabMyUserTypeToken(this)
                .getType());
        // A null result or missing body is ignored, leaving both the stored and the shown user
        // info unchanged.
        if (result != null && result.body != null) {
            AppHelper.updateUserInfo(fragment.getAppContext(), result.body);
            fragment.showUserInfo(result.body);
        }
    }
}
