/*
 * TypeToken subclass that fixes the raw MolyoResult type for Gson parsing of the profile-update
 * reply.
 */
package com.dalreno.molyo.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class ProfileUpdateTypeToken extends TypeToken<MolyoResult> {

	final ProfileUpdateHandler handler;

	ProfileUpdateTypeToken(ProfileUpdateHandler handler) {
		this.handler = handler;
	}
}
