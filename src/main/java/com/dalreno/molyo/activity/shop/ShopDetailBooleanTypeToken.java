/*
 * Captures MolyoResult<BooleanResponse> through its superclass type argument, so Gson can parse
 * the yes-or-no response body.
 */
package com.dalreno.molyo.activity.shop;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.MolyoResult;

class ShopDetailBooleanTypeToken extends TypeToken<MolyoResult<BooleanResponse>> {
    final ShopDetailBooleanCallback loader;

    ShopDetailBooleanTypeToken(ShopDetailBooleanCallback _l) {
        loader = _l;
    }
}
