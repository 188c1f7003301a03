/*
 * Handles the server reply to a mail-account lookup in the forgot-password flow. Both callbacks
 * first hide the progress and re-enable next_btn so the user can retry. A decoded result that
 * reports success shows the email-account-not-found toast. A decoded failure result moves on to
 * sendMailCode for the stored address.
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

class ForgetPwdMailResponseHandler extends ApiClient.JsonResponseHandler {

    final ForgetPwdOfMailAccountActivity1 activity;
    final String mail;

    ForgetPwdMailResponseHandler(ForgetPwdOfMailAccountActivity1 activity, String mail) {
        this.activity = activity;
        this.mail = mail;
    }

    @Override
    public void onFailure(int errorNo, Header[] headers, String json, Throwable throwable) {

        // The throwable must be non-null here, since toString is called on it before the error is
        // shown.
        Logger.error("statusCode=" + errorNo + ",responseString=" + json
                + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(activity.getContext(), errorNo, headers, json, throwable);

        activity.dismissProgress();
        activity.next_btn.setEnabled(true);
    }

    @Override
    public void handleJson(String json) {

        Logger.debug("json=" + json);
        activity.dismissProgress();
        activity.next_btn.setEnabled(true);

        // The token subclass captures MolyoResult as the Type that fromJson decodes into.
        Type type = new ForgetPwdMailTypeToken(this).getType();
        MolyoResult result = (MolyoResult) ApiClient.JsonResponseHandler.fromJson(json, type);
        // A null result means the body could not be decoded; nothing more happens, and the UI was
        // already restored above.
        if (result != null) {
            if(result.isSuccess()){
                ToastUtils.show(activity.getContext(),R.string.email_account_not_found);
            }else {

                activity.sendMailCode(mail);
            }

        }
    }


}
