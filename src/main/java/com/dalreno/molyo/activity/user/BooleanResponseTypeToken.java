/*
 * Subclassing TypeToken keeps the full generic type MolyoResult<BooleanResponse> at runtime, which
 * Gson needs to parse the remove-active reply.
 */
package com.dalreno.molyo.activity.user;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.MolyoResult;

class BooleanResponseTypeToken extends TypeToken<MolyoResult<BooleanResponse>> {
    final RemoveActiveResponseHandler handler;

    BooleanResponseTypeToken(RemoveActiveResponseHandler handler) {
        this.handler = handler;
    }
}
