/*
 * Subclassing TypeToken keeps the full type MolyoResult<UserLoggedIn.UploadAvatarResult> available
 * at runtime, so Gson can parse into it through getType().
 */
package com.dalreno.molyo.activity.my;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.UserLoggedIn;

class AvatarUploadTypeToken extends TypeToken<MolyoResult<UserLoggedIn.UploadAvatarResult>> {

	final AvatarUploadHandler handler;

	AvatarUploadTypeToken(AvatarUploadHandler handler) {
		this.handler = handler;
	}
}
