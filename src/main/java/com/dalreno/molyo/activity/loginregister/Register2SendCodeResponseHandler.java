/*
 * Handles the server reply to a code-send request from the mobile verify step and reports the
 * outcome through an optional AppHelper.Callback. A network failure shows the error and calls
 * onFinish. A decoded success toasts that the code was sent and calls onSuccess with null. A
 * decoded failure toasts the server's error text and calls onFinish.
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

class Register2SendCodeResponseHandler extends ApiClient.JsonResponseHandler {
    final Register2VerifyMobileActivity activity;
    /**
     * This is a raw Callback type, so onSuccess(null) compiles for any type argument. It may be
     * null, which is why each call is guarded.
     */
    final AppHelper.Callback callback;

    Register2SendCodeResponseHandler(Register2VerifyMobileActivity activity, AppHelper.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorNo, Header[] headers, String json,
                          Throwable e) {
        Logger.error("statusCode=" + errorNo + ",responseString=" + json
                + ",throwable=" + e.toString());
        AppHelper.showNetworkError(activity.getContext(), errorNo, headers, json, e);
        activity.dismissProgress();
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void handleJson(String json) {

        activity.dismissProgress();

        Logger.debug("json=" + json);

        Type type = new Register2SendCodeTypeToken(this).getType();
        MolyoResult result = (MolyoResult) ApiClient.JsonResponseHandler.fromJson(json, type);
        // When decoding yields null, the progress is already hidden but the callback gets neither
        // onSuccess nor onFinish.
        if (result != null) {
            if (result.isSuccess()) {
                ToastUtils.show(activity.getContext(), R.string.mobile_code_send_success);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            } else {
                ToastUtils.show(activity.getContext(), result.getOtherErrorString());
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }

    }

}
