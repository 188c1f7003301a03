/*
 * Records MolyoResult<CityList> as a concrete generic type, so Gson's getType() can parse the
 * city-list reply into it.
 */
package com.dalreno.molyo.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.MolyoResult;

class CityListTypeToken extends TypeToken<MolyoResult<CityList>> {
	final CityListHandler handler;

	CityListTypeToken(CityListHandler handler) {
		this.handler = handler;
	}
}
