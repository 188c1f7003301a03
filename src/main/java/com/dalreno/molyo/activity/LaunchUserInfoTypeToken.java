/*
 * Gson type capture for MolyoResult<User>, used by LaunchUserInfoCallback to parse the user reply;
 * the parent is only stored.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.User;

class LaunchUserInfoTypeToken extends TypeToken<MolyoResult<User>> {
    final LaunchUserInfoCallback parent;
    LaunchUserInfoTypeToken(LaunchUserInfoCallback parent) {
        this.parent = parent;
    }
}
