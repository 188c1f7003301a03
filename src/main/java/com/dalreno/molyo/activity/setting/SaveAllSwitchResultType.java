/*
 * Captures the generic result type, so Gson can parse the reply to a master-switch save.
 */
package com.dalreno.molyo.activity.setting;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PushMessage;

class SaveAllSwitchResultType extends TypeToken<MolyoResult<PushMessage.PushSetting>> {
    final SaveAllSwitchCallback callback;

    SaveAllSwitchResultType(SaveAllSwitchCallback callback) {
        this.callback = callback;
    }
}
