/*
 * Captures the raw MolyoResult Type through TypeToken's generic superclass. It is used to decode
 * the nickname check reply in Register3NicknameCheckResponseHandler.
 */
package com.dalreno.molyo.activity.loginregister;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class Register3NicknameCheckTypeToken extends TypeToken<MolyoResult> {
    final Register3NicknameCheckResponseHandler handler;

    Register3NicknameCheckTypeToken(Register3NicknameCheckResponseHandler handler) {
        this.handler = handler;
    }

}
