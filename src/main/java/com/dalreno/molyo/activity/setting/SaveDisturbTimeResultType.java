/*
 * Captures the generic result type, so Gson can parse the reply to a quiet-hours save.
 */
package com.dalreno.molyo.activity.setting;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PushMessage;

class SaveDisturbTimeResultType extends TypeToken<MolyoResult<PushMessage.PushSetting>> {
    final SaveDisturbTimeCallback callback;

    SaveDisturbTimeResultType(SaveDisturbTimeCallback callback) {
        this.callback = callback;
    }
}
