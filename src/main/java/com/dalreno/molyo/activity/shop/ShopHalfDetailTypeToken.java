/*
 * Captures MolyoResult<Shop.HalfShop> through its superclass type argument, so Gson can parse the
 * half-detail response.
 */
package com.dalreno.molyo.activity.shop;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Shop;

class ShopHalfDetailTypeToken extends TypeToken<MolyoResult<Shop.HalfShop>> {
    final ShopHalfDetailLoader loader;

    ShopHalfDetailTypeToken(ShopHalfDetailLoader _l) {
        loader = _l;
    }

}
