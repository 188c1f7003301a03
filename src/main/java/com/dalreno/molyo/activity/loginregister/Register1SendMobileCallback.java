/*
 * Handles the server check of a mobile number in the first registration step. Both outcomes clear
 * the progress and re-enable next_btn. A decoded success result passes the stored mobile and
 * password to goToVerifyMobile. A decoded failure result toasts that the mobile is already used.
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

class Register1SendMobileCallback extends ApiClient.JsonResponseHandler {
    final Register1Activity activity;

    /**
     * Kept from the request so the success path can pass them on without rereading the form.
     */
    final String mobile;
    final String pwd;

    Register1SendMobileCallback(Register1Activity activity, String mobile, String pwd) {
        this.activity = activity;
        this.mobile = mobile;
        this.pwd = pwd;
    }

    @Override
    public void onFailure(int errorNo, Header[] headers, String json,
                          Throwable throwable) {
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

        Type type = new Register1SendMobileTypeToken(this).getType();
        MolyoResult result = (MolyoResult) ApiClient.JsonResponseHandler.fromJson(json, type);
        // An undecodable body yields null, so the step stays on screen with the button re-enabled.
        if (result != null) {
            if (result.isSuccess()) {
                activity.goToVerifyMobile(mobile,pwd);
            } else {
                ToastUtils.show(activity.getContext(), R.string.mobile_already_used);
            }
        }
    }

}
