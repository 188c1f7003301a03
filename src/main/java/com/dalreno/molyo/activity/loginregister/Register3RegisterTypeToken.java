/*
 * Captures MolyoResult parameterised with Other.RegisterResult as a reflective Type. The
 * registration reply is decoded with its payload type intact.
 */
package com.dalreno.molyo.activity.loginregister;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;

class Register3RegisterTypeToken extends TypeToken<MolyoResult<Other.RegisterResult>> {
    final Register3RegisterResponseHandler handler;

    Register3RegisterTypeToken(Register3RegisterResponseHandler handler) {
        this.handler = handler;
    }
}
