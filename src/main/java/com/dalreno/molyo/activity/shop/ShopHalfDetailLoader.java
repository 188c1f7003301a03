/*
 * Network callback for the half-detail shop screen. It parses the response into a
 * MolyoResult<Shop.HalfShop>, passes the body to bindHalfShop, and turns a null server error
 * message into the shop-not-exists string resource.
 */
package com.dalreno.molyo.activity.shop;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.ApiClient;

class ShopHalfDetailLoader extends BaseNetWorkActivity.ResultCallback<Shop.HalfShop> {

    final ShopHalfDetailActivity activity;

    ShopHalfDetailLoader(ShopHalfDetailActivity activity) {
        // The qualified super call gives the inner ResultCallback class its enclosing activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public MolyoResult<Shop.HalfShop> request(String url) {
        return ApiClient.gson.fromJson(url, new ShopHalfDetailTypeToken(this).getType());
    }

    @Override
    public void onResult(MolyoResult<Shop.HalfShop> entity) {
        activity.bindHalfShop(entity.body);
    }

    @Override
    public void onServerError(String errorStr) {
        super.onServerError(errorStr == null ? activity.getString(R.string.shop_not_exists) : errorStr);
    }
}
