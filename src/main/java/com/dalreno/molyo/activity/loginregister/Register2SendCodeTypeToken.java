/*
 * Captures the MolyoResult Type through TypeToken's generic superclass.
 * Register2SendCodeResponseHandler hands it to fromJson for the send-code reply.
 */
package com.dalreno.molyo.activity.loginregister;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class Register2SendCodeTypeToken extends TypeToken<MolyoResult> {
    final Register2SendCodeResponseHandler handler;

    Register2SendCodeTypeToken(Register2SendCodeResponseHandler handler) {
        this.handler = handler;
    }

}
