/*
 * Gives fromJson the MolyoResult Type for the registration mobile check, captured through
 * TypeToken's generic superclass.
 */
package com.dalreno.molyo.activity.loginregister;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class Register1SendMobileTypeToken extends TypeToken<MolyoResult> {
    final Register1SendMobileCallback handler;

    Register1SendMobileTypeToken(Register1SendMobileCallback handler) {
        this.handler = handler;
    }
}
