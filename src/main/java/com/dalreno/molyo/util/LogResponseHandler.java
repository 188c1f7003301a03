/*
 * Reply handler whose only effects are logging: it logs the raw reply and parses it into a
 * MolyoResult. On a transport failure it logs the status, body and throwable, with no toast or
 * callback.
 */
package com.dalreno.molyo.util;

import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

final class LogResponseHandler extends ApiClient.JsonResponseHandler {
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.logError("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
    }

    @Override
    public void handleJson(String json) {
        Logger.log("json=" + json);
        MolyoResult status = ApiClient.gson.fromJson(json, new LogResultType(this).getType());
        if (status != null) {
            if (status.isSuccess()) {

            } else {

            }
        }
    }
}
