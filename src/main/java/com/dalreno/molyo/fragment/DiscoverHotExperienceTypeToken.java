/*
 * TypeToken subclass whose generic superclass carries MolyoResult of PagedResult of Experience, so
 * Gson parses the hot-experience reply with its full type.
 */
package com.dalreno.molyo.fragment;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;

class DiscoverHotExperienceTypeToken extends TypeToken<MolyoResult<PagedResult<Experience>>> {
	final DiscoverHotExperienceLoader loader;

	DiscoverHotExperienceTypeToken(DiscoverHotExperienceLoader loader) {
		this.loader = loader;
	}
}
