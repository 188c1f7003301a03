package com.dalreno.molyo.service;

import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

/**
 * Parses the city list response; a failure or an unusable reply sends the server error broadcast.
 */
class CityListCallback extends ApiClient.JsonResponseHandler
{
	final LocationService service;
	final boolean careTimeout;
	
	CityListCallback(LocationService _service, boolean _careTimeout)
	{
		super();
		service = _service;
		careTimeout = _careTimeout;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable)
	{
		Logger.w("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
		service.onServerError();
	}
		
	@Override
	public void handleJson(String json)
	{
		MolyoResult<CityList> result = ApiClient.gson.fromJson(json, new CityListTypeToken(this).getType());
  	Logger.i("json=" + json);
    // A parsed but unsuccessful or bodiless result counts as a server error.
    if( result != null && result.isSuccess()&& result.body!=null)
    {
    	service.onCityListLoaded(careTimeout,result.body);
    }
    else
    {
    	service.onServerError();
    }
    Logger.i("end");
	};
	
}
