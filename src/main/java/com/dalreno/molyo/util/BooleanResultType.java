/*
 * Gives gson the raw MolyoResult type used by BooleanResponseHandler; the handler is only stored.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class BooleanResultType extends TypeToken<MolyoResult> {
    final BooleanResponseHandler handler;
    BooleanResultType(BooleanResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
