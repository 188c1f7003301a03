/*
 * Keeps the full generic type MolyoResult<User> at runtime so Gson can parse the member-info reply
 * into a User body.
 */
package com.dalreno.molyo.activity.user;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.User;

class UserInfoTypeToken extends TypeToken<MolyoResult<User>> {
    final OtherUserResponseHandler handler;
    UserInfoTypeToken(OtherUserResponseHandler handler) {
        this.handler = handler;
    }
}
