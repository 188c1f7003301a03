/*
 * Processes the reply to a mobile-number lookup in the forgot-password flow. Both callbacks first
 * hide the progress and re-enable next_btn so the user can retry. A decoded success result shows
 * the mobile-account-not-found toast. A decoded failure result opens the code-entry screen for the
 * stored number.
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

class ForgetPwdMobileResponseHandler extends ApiClient.JsonResponseHandler {

    final ForgetPwdOfMobileAccountActivity1 activity;
    final String mobile;

    ForgetPwdMobileResponseHandler(ForgetPwdOfMobileAccountActivity1 activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onFailure(int errorNo, Header[] headers, String json,
                          Throwable throwable) {

        // Requires a non-null throwable, because toString is called on it before the error dialog
        // is shown.
        Logger.error("statusCode=" + errorNo + ",responseString=" + json
                + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(activity.getContext(), errorNo, headers, json, throwable);

        activity.dismissProgress();
        activity.next_btn.setEnabled(true);
    }

    @Override
    public void handleJson(String json) {

        activity.dismissProgress();
        activity.next_btn.setEnabled(true);

        Type type = new ForgetPwdMobileTypeToken(this).getType();
        MolyoResult result = (MolyoResult) ApiClient.JsonResponseHandler.fromJson(json, type);
        // Null means the body could not be decoded into MolyoResult, and nothing further happens.
        if (result != null) {
            if(result.isSuccess()){
                ToastUtils.show(activity.getContext(),R.string.mobile_account_not_found);
            }else {

                activity.openMobileCodeActivity(mobile);
            }

        }
    }


}
