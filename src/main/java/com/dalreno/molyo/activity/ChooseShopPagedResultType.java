/*
 * TypeToken subclass that keeps the full generic type of a paged shop result so Gson can parse it.
 * It also holds the loader that creates it.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;

class ChooseShopPagedResultType extends TypeToken<MolyoResult<PagedResult<Shop.NewExpChooseShop>>> {
    final ChooseShopPagedLoader owner;

    ChooseShopPagedResultType(ChooseShopPagedLoader owner) {
        this.owner = owner;
    }
}
