/*
 * Captures MolyoResult as a reflective Type through TypeToken's generic superclass, for decoding
 * the mail lookup reply.
 */
package com.dalreno.molyo.activity.loginregister;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class ForgetPwdMailTypeToken extends TypeToken<MolyoResult> {
    final ForgetPwdMailResponseHandler handler;

    ForgetPwdMailTypeToken(ForgetPwdMailResponseHandler handler) {
        this.handler = handler;
    }
}
