/*
 * Gson type token for the raw MolyoResult reply of ExperienceDeleteCallback; it also holds that
 * callback.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class ExperienceDeleteResultTypeToken extends TypeToken<MolyoResult> {
	final ExperienceDeleteCallback callback;

	ExperienceDeleteResultTypeToken(ExperienceDeleteCallback callback) {
		this.callback = callback;
	}
}
