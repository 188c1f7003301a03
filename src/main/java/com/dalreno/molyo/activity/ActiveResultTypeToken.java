/*
 * Gson type token for MolyoResult<Active>; getType reads the full generic type from the
 * superclass, and the handler is only stored.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;

class ActiveResultTypeToken extends TypeToken<MolyoResult<Active>> {

    final ActiveLoadHandler handler;

    ActiveResultTypeToken(ActiveLoadHandler handler) {
        this.handler = handler;
    }
}
