/*
 * Handles the reply to a follow or unfollow request. A transport failure is logged, shown through
 * showNetworkError and ends with onFinish. A successful reply with a body broadcasts that user
 * info changed, shows a toast and reports the new follow state to onSuccess; any other reply calls
 * onFinish.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

final class FollowUserCallback extends ApiClient.JsonResponseHandler {
    final Context context;
    /**
     * Raw-typed callback; when it is null, even a successful reply triggers neither the broadcast
     * nor the toast.
     */
    final AppHelper.Callback callback;

    FollowUserCallback(Context context, AppHelper.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" +
                 throwable.toString());

        AppHelper.showNetworkError(context, statusCode, headers, responseString, throwable);

        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void handleJson(String json) {
        // Logs the raw reply before parsing.
        Logger.debug("followOneUser json=" + json);
        MolyoResult<BooleanResponse> result = ApiClient.gson.fromJson(json, new FollowResultTypeToken(this)
            .getType());
        if (result != null && result.isSuccess() && result.body != null) {
            if (callback != null) {
                // The broadcast runs before the toast and the callback, so listeners of the
                // user-info change hear about it first.
                AppHelper.broadcastUserInfoEdited(context);
                // The body's flag is inverted: isTrue false picks toast_attended and reports true
                // to onSuccess, while isTrue true picks toast_attend_canceled and reports false.
                int msg = !result.body.isTrue() ? R.string.toast_attended : R.string.toast_attend_canceled;
                ToastUtils.showToast(context, msg);
                if (callback != null) {
                    callback.onSuccess(!result.body.isTrue());
                }
            }
        } else {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }
}
