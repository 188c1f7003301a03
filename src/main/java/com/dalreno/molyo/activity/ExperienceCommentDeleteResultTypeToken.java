/*
 * Gson type token for the raw MolyoResult reply parsed in ExperienceCommentDeleteCallback; it also
 * holds that callback.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class ExperienceCommentDeleteResultTypeToken extends TypeToken<MolyoResult> {
	final ExperienceCommentDeleteCallback callback;

	ExperienceCommentDeleteResultTypeToken(ExperienceCommentDeleteCallback callback) {
		this.callback = callback;
	}
}
