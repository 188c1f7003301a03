/*
 * Captures the MolyoResult type so Gson can deserialize into it through getType(); the outer
 * handler reference is held but not read.
 */
package com.dalreno.molyo.activity.loginregister;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class MolyoResultTypeToken extends TypeToken<MolyoResult> {
	final PwdResetResponseHandler outer;

	MolyoResultTypeToken(PwdResetResponseHandler outer) {
		this.outer = outer;
	}
}
