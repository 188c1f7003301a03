/*
 * Captures MolyoResult<Shop> through its superclass type argument, so Gson can build the
 * closed-shop response.
 */
package com.dalreno.molyo.activity.shop;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Shop;

class ShopClosedTypeToken extends TypeToken<MolyoResult<Shop>> {
    final ShopClosedLoader loader;

    ShopClosedTypeToken(ShopClosedLoader _loader) {
        loader = _loader;
    }
}
