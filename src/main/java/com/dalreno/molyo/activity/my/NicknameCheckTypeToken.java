/*
 * TypeToken subclass that keeps MolyoResult<UserLoggedIn.CheckNicknameResult> as a runtime type,
 * so Gson can parse the nickname-check reply.
 */
package com.dalreno.molyo.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.UserLoggedIn;

class NicknameCheckTypeToken extends TypeToken<MolyoResult<UserLoggedIn.CheckNicknameResult>> {

	final NicknameCheckHandler handler;

	NicknameCheckTypeToken(NicknameCheckHandler handler) {
		this.handler = handler;
	}
}
