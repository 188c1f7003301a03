/*
 * TypeToken subclass whose generic superclass carries MolyoResult of PagedResult of Experience, so
 * Gson parses the friend-trends reply with its full type.
 */
package com.dalreno.molyo.fragment;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;

class DiscoverFriendTrendsTypeToken extends TypeToken<MolyoResult<PagedResult<Experience>>> {
	final DiscoverFriendTrendsLoader loader;

	DiscoverFriendTrendsTypeToken(DiscoverFriendTrendsLoader loader) {
		this.loader = loader;
	}
}
