/*
 * Carries the full generic type of a paged shop search reply so Gson can build the nested
 * MolyoResult, PagedResult and shop list; SearchShopListLoader.parseResponse creates one for each
 * reply.
 */
package com.dalreno.molyo.activity.search;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;

class FilterSearchShopResultType extends TypeToken<MolyoResult<PagedResult<Shop.FilterSearchShop>>> {

    final SearchShopListLoader loader;

    FilterSearchShopResultType(SearchShopListLoader loader) {
        this.loader = loader;
    }
}
