/*
 * Captures MolyoResult<PagedResult<Shop.FollowerOrJoiner>> through its superclass type argument,
 * so Gson can parse one page of fans or joiners.
 */
package com.dalreno.molyo.activity.shop;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;

class ShopFansOrJoinersTypeToken extends TypeToken<MolyoResult<PagedResult<Shop.FollowerOrJoiner>>> {
    final ShopFansOrJoinersLoader loader;

    ShopFansOrJoinersTypeToken(ShopFansOrJoinersLoader _l) {
        loader = _l;
    }

}
