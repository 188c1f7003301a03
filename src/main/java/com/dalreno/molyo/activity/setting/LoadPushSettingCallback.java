/*
 * Handles the reply to the request for the user's push settings. A failure is logged and shown as
 * a network error. A successful JSON reply is parsed into a result wrapping a push setting and
 * handed to the activity, which sets the checkbox and stores the quiet hours.
 */
package com.dalreno.molyo.activity.setting;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

import java.lang.reflect.Type;

class LoadPushSettingCallback extends ApiClient.JsonResponseHandler {
    final SettingMsgNotificationActivity activity;

    LoadPushSettingCallback(SettingMsgNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
        String msg = "statusCode=" + i + ",responseString=" + responseString
                + ",throwable=" + throwable.toString();
        Logger.error(msg);
        AppHelper.showNetworkError(activity.getContext(), i, headers, responseString, throwable);
    }

    @Override
    public void handleJson(String responseString) {
        Type type = new LoadPushSettingResultType(this).getType();
        MolyoResult<PushMessage.PushSetting> result
                = ApiClient.gson.fromJson(responseString, type);
        // A reply that parses to null or reports no success is dropped without a message, leaving
        // the screen as it was.
        if (result != null && result.isSuccess()) {
            activity.applyPushSetting(result.body);
        }
    }
}
