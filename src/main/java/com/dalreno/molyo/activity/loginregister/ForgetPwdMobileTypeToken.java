/*
 * Supplies the MolyoResult Type, captured through TypeToken's generic superclass, that the mobile
 * lookup handler passes to fromJson.
 */
package com.dalreno.molyo.activity.loginregister;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class ForgetPwdMobileTypeToken extends TypeToken<MolyoResult> {
    final ForgetPwdMobileResponseHandler handler;

    ForgetPwdMobileTypeToken(ForgetPwdMobileResponseHandler handler) {
        this.handler = handler;
    }
}
