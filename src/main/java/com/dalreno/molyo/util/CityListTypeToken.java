/*
 * Captures the generic type MolyoResult<CityList> so Gson can deserialize it; the owner field only
 * records the handler that created it.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.bean.MolyoResult;

class CityListTypeToken extends TypeToken<MolyoResult<CityList>> {
    final CityListCallbackHandler owner;

    CityListTypeToken(CityListCallbackHandler owner) {
	this.owner = owner;
    }
}
