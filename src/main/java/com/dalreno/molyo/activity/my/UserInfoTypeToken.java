/*
 * TypeToken subclass that keeps MolyoResult<User> as a runtime type, so Gson can parse the
 * user-info reply.
 */
package com.dalreno.molyo.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.User;

class UserInfoTypeToken extends TypeToken<MolyoResult<User>> {

	final UserInfoHandler handler;

	UserInfoTypeToken(UserInfoHandler handler) {
		this.handler = handler;
	}
}
