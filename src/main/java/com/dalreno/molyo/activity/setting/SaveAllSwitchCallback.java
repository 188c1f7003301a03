/*
 * Handles the server's reply after the master notification checkbox was changed. The activity
 * disables the checkbox before sending, and both paths here enable it again. On success, the
 * checked state is stored locally. On a network failure or an unsuccessful reply, the checkbox is
 * flipped back, so the screen goes on matching what the server holds.
 */
package com.dalreno.molyo.activity.setting;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

import java.lang.reflect.Type;

class SaveAllSwitchCallback extends ApiClient.JsonResponseHandler {
    final SettingMsgNotificationActivity activity;

    SaveAllSwitchCallback(SettingMsgNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
        String msg = "statusCode=" + i + ",responseString=" + responseString
                + ",throwable=" + throwable.toString();
        Logger.error(msg);
        AppHelper.showNetworkError(activity.getContext(), i, headers, responseString, throwable);
        // The box is reverted before it is enabled again, so the user cannot touch it while it
        // still shows the unsaved value.
        revertSwitch();
        activity.allSwitch.setEnabled(true);
    }

    @Override
    public void handleJson(String responseString) {
        // The box is enabled before parsing, so it is usable again even if the reply turns out to
        // be rejected.
        activity.allSwitch.setEnabled(true);
        Type type = new SaveAllSwitchResultType(this).getType();
        MolyoResult<PushMessage.PushSetting> result
                = ApiClient.gson.fromJson(responseString, type);
        if (result != null && result.isSuccess()) {
            activity.saveAllSwitchLocal();
        } else {
            revertSwitch();
        }
    }

    /**
     * The pref was not saved, so the checkbox goes back to its previous state; the listener is
     * taken off meanwhile, or the revert would be sent to the server as a new choice.
     */
    private void revertSwitch() {
        activity.allSwitch.setOnCheckedChangeListener(null);
        activity.allSwitch.setChecked(!activity.allSwitch.isChecked());
        activity.allSwitch.setOnCheckedChangeListener(new AllSwitchCheckedListener(activity));
    }
}
