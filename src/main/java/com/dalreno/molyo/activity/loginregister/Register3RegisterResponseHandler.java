/*
 * Handles the reply to submitting the registration in the profile step. finish_btn is re-enabled
 * on every reply. A decoded success toasts register_success and logs in with the activity's stored
 * mobile and pwd. A decoded failure hides the progress and toasts the server's error text. A
 * network failure hides the progress, re-enables the button and shows the error.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

import java.lang.reflect.Type;

class Register3RegisterResponseHandler extends ApiClient.JsonResponseHandler {

    final Register3ProfileActivity activity;

    Register3RegisterResponseHandler(Register3ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleJson(String json) {

        Logger.debug("json=" + json);

        activity.finish_btn.setEnabled(true);

        Type type = new Register3RegisterTypeToken(this).getType();
        MolyoResult result = (MolyoResult) ApiClient.JsonResponseHandler.fromJson(
                json, type);
        // A null decode leaves the progress showing, with only the button re-enabled.
        if (result != null) {
            // The progress is not dismissed on this path; it stays up across the follow-up login
            // call.
            if (result.isSuccess()) {

                ToastUtils.show(activity.getContext(), R.string.register_success);

                //登录
                activity.loginAfterRegister(activity.mobile, activity.pwd);

            } else {
                activity.dismissProgress();
                ToastUtils.show(activity.getContext(), result.getOtherErrorString());
            }
        }
    }

    @Override
    public void onFailure(int errorNo, Header[] headers, String json,
                          Throwable throwable) {

        activity.dismissProgress();
        activity.finish_btn.setEnabled(true);

        Logger.error("statusCode=" + errorNo + ",responseString=" + json
                + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(activity.getContext(), errorNo, headers, json, throwable);

    }


}
