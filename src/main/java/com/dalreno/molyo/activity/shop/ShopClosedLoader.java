/*
 * Network callback for the closed-shop screen. It parses the response text into a
 * MolyoResult<Shop>, hands the shop body to the activity for display, and replaces a null server
 * error message with the shop-not-exists string resource.
 */
package com.dalreno.molyo.activity.shop;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.ApiClient;

class ShopClosedLoader extends BaseNetWorkActivity.ResultCallback<Shop> {

    final ShopClosedActivity activity;

    ShopClosedLoader(ShopClosedActivity _activity) {
        // The qualified super call is required because ResultCallback is an inner class of
        // BaseNetWorkActivity and needs an enclosing instance.
        _activity.super();
        activity = _activity;
    }

    @Override
    public MolyoResult<Shop> request(String url) {
        return ApiClient.gson.fromJson(url, new ShopClosedTypeToken(this).getType());
    }

    @Override
    public void onResult(MolyoResult<Shop> entity) {
        activity.showShop(entity.body);
    }

    @Override
    public void onServerError(String errorStr) {
        super.onServerError(errorStr == null ? activity.getString(R.string.shop_not_exists) : errorStr);
    }
}
