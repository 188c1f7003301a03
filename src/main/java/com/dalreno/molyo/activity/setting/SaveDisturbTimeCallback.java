/*
 * Handles the reply after the quiet-hours editor sends its start hour and duration. On a failure,
 * the error is logged and shown as a network error, and the editor stays open. A successful reply
 * makes the editor store both values in preferences and then close.
 */
package com.dalreno.molyo.activity.setting;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

import java.lang.reflect.Type;

class SaveDisturbTimeCallback extends ApiClient.JsonResponseHandler {
    final SettingDisturbTimeActivity activity;

    SaveDisturbTimeCallback(SettingDisturbTimeActivity activity) {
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
        Logger.debug("json=" + responseString);
        Type type = new SaveDisturbTimeResultType(this).getType();
        MolyoResult<PushMessage.PushSetting> result =
                ApiClient.gson.fromJson(responseString, type);
        // Values are stored only after the server accepts them. An unsuccessful reply leaves the
        // editor open with nothing saved and no message shown.
        if (result != null && result.isSuccess()) {
            activity.saveLocalTime();
            activity.closeActivity();
        }
    }
}
