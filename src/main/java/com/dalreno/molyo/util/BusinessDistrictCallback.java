/*
 * Handles the reply to a business-district request and forwards the result to an
 * AppHelper.Callback. On a transport failure it logs the request URL along with the status and
 * response, shows a network error and calls onFinish. A parsed reply sends its district list to
 * onSuccess when it succeeded with a body; otherwise it calls onFinish.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.bean.ListResult;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

final class BusinessDistrictCallback extends ApiClient.JsonResponseHandler {
    /**
     * The request URL, kept only so the failure log shows which address failed.
     */
    final String url;
    final Context context;
    /**
     * Raw-typed callback, which may be null; with none set, results are discarded after logging or
     * showing the error.
     */
    final AppHelper.Callback callback;

    BusinessDistrictCallback(String url, Context context,
                             AppHelper.Callback callback) {
        this.url = url;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        Logger.error("url=" + url + ",statusCode=" + statusCode + ",responseString=" + responseString +
                 ",throwable=" + throwable.toString());

        // The network error is shown before the callback is told, and it is shown even when there
        // is no callback.
        AppHelper.showNetworkError(context, statusCode, headers, responseString, throwable);
        if (callback != null) {
            callback.onFinish();
        }
    }


    @Override
    public void handleJson(String json) {
        MolyoResult<ListResult<CategoryScene.SearchBusinessDistrict>> result = ApiClient.gson
            .fromJson(json, new BusinessDistrictTypeToken(this).getType());
        // An unsuccessful or null result, or one without a body, finishes the callback without success.
        if (result != null && result.isSuccess() && result.body != null && callback != null) {
            // The body was checked but its list was not, so onSuccess can receive a null list.
            callback.onSuccess(result.body.list);
        } else if (callback != null) {
            callback.onFinish();
        }
    }
}
