/*
 * Result callback that parses the city-list JSON, rejects unusable results and hands the parsed
 * city list to AllCityListActivity.
 */
package com.dalreno.molyo.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.MolyoResult;

class CityListHandler extends BaseNetWorkActivity.ResultCallback<CityList> {

	final AllCityListActivity activity;

	CityListHandler(AllCityListActivity activity) {
		// Qualified superclass constructor call. ResultCallback is an inner class of
		// BaseNetWorkActivity, so it needs the activity as its enclosing instance.
		activity.super();
		this.activity = activity;
	}

	@Override
	public void onResult(MolyoResult<CityList> result) {
		activity.onCityListLoaded(result.body);
	}

	@Override
	public MolyoResult<CityList> request(String json) {
		TypeToken<MolyoResult<CityList>> typeToken = new CityListTypeToken(this);
		return ApiClient.gson.fromJson(json, typeToken.getType());
	}

	@Override
	public boolean isInvalid(MolyoResult<CityList> result) {
		// A result is invalid when parsing gave null, the server reported failure, or the body is
		// missing.
		return result == null || !result.isSuccess() || result.body == null;
	}
}
