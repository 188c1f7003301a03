/*
 * Captures the nested generic type MolyoResult<PagedResult<Active>> through its superclass type
 * argument, so Gson can deserialize a page of shop promotions.
 */
package com.dalreno.molyo.activity.shop;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;

class ShopActivesTypeToken extends TypeToken<MolyoResult<PagedResult<Active>>> {

    final ShopActivesLoader loader;

    ShopActivesTypeToken(ShopActivesLoader _l) {
        loader = _l;
    }
}
