/*
 * Handles the response to a shop collect or uncollect request from the detail screen. Network
 * failures are logged and passed to AppHelper.showNetworkError. A successful JSON result drives
 * the collect toast, the collect buttons and a shop reload, while a not-exists result shows a
 * fixed toast message.
 */
package com.dalreno.molyo.activity.shop;

import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;

import org.apache.http.Header;

class ShopDetailBooleanCallback extends ApiClient.JsonResponseHandler {

    final ShopDetailActivity activity;

    ShopDetailBooleanCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(activity.getContext(), statusCode, headers, responseString, throwable);
    }

    @Override
    public void handleJson(String json) {
        try {
            MolyoResult<BooleanResponse> result = ApiClient.gson.fromJson(json, new ShopDetailBooleanTypeToken(this).getType());
            if (result != null) {
                if (result.isSuccess()) {
                    // The body's boolean drives both the toast and the button state, and the shop
                    // is then reloaded so the displayed data matches the server.
                    activity.showCollectToast(result.body.isTrue());
                    activity.updateCollectButtons(result.body.isTrue() ? true : false);
                    activity.reloadShop();
                } else if (result.notExists()) {
                    ToastUtils.show(activity.getContext(), "店铺不存在");
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing or from handling the result are logged together with the raw
            // JSON and are not propagated.
            Logger.log("json=" + json);
            e.printStackTrace();
        }
    }
}
