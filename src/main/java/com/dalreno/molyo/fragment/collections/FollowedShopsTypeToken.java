/*
 * Fixes the whole nested generic type MolyoResult<PagedResult<Shop.FollowedShop>> in a subclass,
 * so Gson can still read it at runtime despite erasure. FollowedShopsLoader builds one for each
 * response it parses.
 */
package com.dalreno.molyo.fragment.collections;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;

// Carries the generic response type for Gson
class FollowedShopsTypeToken extends TypeToken<MolyoResult<PagedResult<Shop.FollowedShop>>> {
    FollowedShopsLoader loader;

    FollowedShopsTypeToken(FollowedShopsLoader loader) {
        this.loader = loader;
    }
}
