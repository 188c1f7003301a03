/*
 * Response handler for renewing the access token at launch that reports back through a raw
 * AppHelper.Callback. Only a successful reply with a body calls onSuccess with the new token, and
 * every other outcome, network failure included, calls onFinish; a null callback is skipped on
 * each path.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

class RenewTokenCallback extends ApiClient.JsonResponseHandler {
    final LaunchActivity activity;
    final AppHelper.Callback callback;
    RenewTokenCallback(LaunchActivity activity, AppHelper.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void handleJson(String content) {
        MolyoResult<UserLoggedIn.RenewAccessTokenResult> result = ApiClient.gson.fromJson(content, new RenewTokenTypeToken(this).getType());
        Logger.debug("json=" + content);
        // Unlike the user info handler, a null body ends here even for a not-logged-in reply, so
        // initLocation is not called in that case.
        if (result == null || result.body == null) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        if (result.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(result.body.accessToken);
            }
        } else if (result.notLogin()) {
            activity.initLocation();
            if (callback != null) {
                callback.onFinish();
            }
        } else {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }
}
