/*
 * Handles the enabled-city-list response by parsing the JSON into MolyoResult<CityList> through
 * the companion type token. A successful body is stored in AppHelper's available cities and then
 * passed to the callback. Any failure finishes the callback instead.
 */
package com.dalreno.molyo.util;

import com.dalreno.molyo.App;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

final class CityListCallbackHandler extends ApiClient.JsonResponseHandler {

    final AppHelper.Callback callback;

    CityListCallbackHandler(AppHelper.Callback callback) {
	this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	Logger.error("statusCode=" + statusCode + ",responseString=" + responseString
		+ ",throwable=" + throwable.toString());
	// Failure is only logged here, with no network-error prompt; onFinish still tells the caller
	// that the request ended.
	if (this.callback != null) {
	    this.callback.onFinish();
	}
    }

    @Override
    public void handleJson(String json) {
	MolyoResult<CityList> result = ApiClient.gson.fromJson(json, new CityListTypeToken(this).getType());
	if (result != null && result.isSuccess() && result.body != null) {
	    // The list is saved before onSuccess is invoked, and it is saved even when callback is
	    // null.
	    AppHelper.setAvailableCities(App.getInstance(), result.body);
	    if (this.callback != null) {
		this.callback.onSuccess(result.body);
	    }
	} else {
	    if (this.callback != null) {
		this.callback.onFinish();
	    }
	}
    }

}
