/*
 * Captures MolyoResult<Shop> through its superclass type argument, so Gson can parse the shop info
 * response.
 */
package com.dalreno.molyo.activity.shop;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Shop;

class ShopDetailInfoTypeToken extends TypeToken<MolyoResult<Shop>> {
    final ShopDetailInfoCallback loader;

    ShopDetailInfoTypeToken(ShopDetailInfoCallback _l) {
        loader = _l;
    }
}
