/*
 * Gson type token for MolyoResult<Active>, used by ActiveDetailLoader.request; getType reads the
 * type from the generic superclass.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;

class ActiveTypeToken extends TypeToken<MolyoResult<Active>> {

    final ActiveDetailLoader loader;

    ActiveTypeToken(ActiveDetailLoader loader) {
        this.loader = loader;
    }
}
