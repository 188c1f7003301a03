/*
 * Gson type token for MolyoResult<BooleanResponse>, read in BooleanResponseHandler.handleJson; the
 * type comes from the generic superclass, and the handler is only stored.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.MolyoResult;

class BooleanResultTypeToken extends TypeToken<MolyoResult<BooleanResponse>> {

    final BooleanResponseHandler handler;

    BooleanResultTypeToken(BooleanResponseHandler handler) {
        this.handler = handler;
    }
}
