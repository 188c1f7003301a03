/*
 * Gson type token for MolyoResult<Experience>, letting ExperienceResultCallback keep the generic
 * type at runtime; it also stores that callback.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;

class ExperienceResultTypeToken extends TypeToken<MolyoResult<Experience>> {
	final ExperienceResultCallback callback;

	ExperienceResultTypeToken(ExperienceResultCallback resultCallback) {
		this.callback = resultCallback;
	}
}
