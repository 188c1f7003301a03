/*
 * Response handler that refreshes shop data for the detail screen. Failures are only logged, and a
 * successfully parsed result passes its Shop body to the activity's onShopLoaded.
 */
package com.dalreno.molyo.activity.shop;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

class ShopDetailInfoCallback extends ApiClient.JsonResponseHandler {

    final ShopDetailActivity activity;

    ShopDetailInfoCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
    }

    @Override
    public void handleJson(String json) {
        MolyoResult<Shop> result = ApiClient.gson.fromJson(json, new ShopDetailInfoTypeToken(this).getType());
        // A null result or an unsuccessful one is ignored without any message, so onShopLoaded
        // runs only for a success.
        if (result != null && result.isSuccess()) {
            activity.onShopLoaded(result == null ? null : result.body);
        }
    }
}
