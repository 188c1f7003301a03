/*
 * Gson TypeToken subclass that captures the generic type MolyoResult<CityList>, so the city list
 * reply is parsed with its typed body.
 */
package com.dalreno.molyo.service;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.MolyoResult;

class CityListTypeToken extends TypeToken<MolyoResult<CityList>>
{
	final CityListCallback outerCallback;
	
	CityListTypeToken(CityListCallback _callback)
	{
		super();
		outerCallback = _callback;
	}
}
