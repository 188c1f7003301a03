/*
 * Type token for MolyoResult<Other.ResetPwdResult>, so gson fills body as Other.ResetPwdResult and
 * emailUrl can be read.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Other;

class ResetPwdResultType extends TypeToken<MolyoResult<Other.ResetPwdResult>> {
    final ResetPwdResponseHandler handler;
    ResetPwdResultType(ResetPwdResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
