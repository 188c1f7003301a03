/*
 * Network callback for the shop detail screen. It parses the response into a MolyoResult<Shop> and
 * binds an enabled shop to the activity. When the shop is disabled, it replaces this screen with
 * the shop-closed page.
 */
package com.dalreno.molyo.activity.shop;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;

class ShopDetailLoader extends BaseNetWorkActivity.ResultCallback<Shop> {

    final ShopDetailActivity activity;

    ShopDetailLoader(ShopDetailActivity _a) {
        // The qualified super call supplies the enclosing activity that the inner ResultCallback
        // class requires.
        _a.super();
        activity = _a;
    }

    @Override
    public MolyoResult<Shop> request(String url) {
        return ApiClient.gson.fromJson(url, new ShopDetailTypeToken(this).getType());
    }

    @Override
    public void onResult(MolyoResult<Shop> entity) {
        //shop disabled then go to the shop closed page.
        if (entity.body.isEnable()) {
            activity.showSuccess();
            activity.bindShop(entity.body);
        } else {
            // The detail screen is closed before the closed-shop page is started, and the same
            // shop id is passed on.
            activity.closeActivity();
            //open the shop closed page
            AppHelper.startShopClosed(activity.getContext(), entity.body.id);
        }
    }

    @Override
    public void onServerError(String errorStr) {
        // A null error message is replaced with the shop-not-exists string resource before it
        // reaches the base handler.
        super.onServerError(errorStr == null ? activity.getString(R.string.shop_not_exists) : errorStr);
    }
}
