/*
 * Turns the nickname check reply into a Boolean for an optional callback. A decoded result maps
 * isSuccess to onSuccess(true) or onSuccess(false). A network failure, which shows the error using
 * the given context, calls onFinish, and so does a null decode. The handler touches no views
 * itself and leaves button and progress state to the callback.
 */
package com.dalreno.molyo.activity.loginregister;

import android.content.Context;

import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

import java.lang.reflect.Type;

class Register3NicknameCheckResponseHandler extends ApiClient.JsonResponseHandler {

    final Register3ProfileActivity activity;
    /**
     * This is a raw Callback, so onSuccess(true) boxes to a Boolean. It may be null, and every
     * call checks for that.
     */
    final AppHelper.Callback callback;
    final Context context;

    Register3NicknameCheckResponseHandler(Register3ProfileActivity activity,
                                          Context context, AppHelper.Callback callback) {
        this.activity = activity;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorNo, Header[] headers, String json,
                          Throwable throwable) {
        Logger.error("statusCode=" + errorNo + ",responseString=" + json
                + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(context, errorNo, headers, json, throwable);
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void handleJson(String json) {

        Logger.debug("json=" + json);
        Type type = new Register3NicknameCheckTypeToken(this).getType();
        MolyoResult result = (MolyoResult) ApiClient.JsonResponseHandler.fromJson(json, type);
        if (result != null) {
            if (result.isSuccess()) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            } else {
                if (callback != null) {
                    callback.onSuccess(false);
                }
            }
        }else {
            if (callback != null) {
                callback.onFinish();
            }
        }

    }

}
