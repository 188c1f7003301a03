/*
 * Captures MolyoResult<Shop> through its superclass type argument, so Gson can parse the shop
 * detail response.
 */
package com.dalreno.molyo.activity.shop;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Shop;

class ShopDetailTypeToken extends TypeToken<MolyoResult<Shop>> {
    final ShopDetailLoader loader;

    ShopDetailTypeToken(ShopDetailLoader _loader) {
        loader = _loader;
    }
}
