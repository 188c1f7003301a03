/*
 * Subclassing Gson's TypeToken keeps the generic type MolyoResult<UserLoggedIn.LoginUser>, which
 * erasure would otherwise drop, so that Gson can parse a login reply into it.
 */
package com.dalreno.molyo.activity.loginregister;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.UserLoggedIn;

class LoginUserResultTypeToken extends
		TypeToken<MolyoResult<UserLoggedIn.LoginUser>> {
	final LoginActivity activity;

	LoginUserResultTypeToken(LoginActivity activity) {
		this.activity = activity;
	}
}
