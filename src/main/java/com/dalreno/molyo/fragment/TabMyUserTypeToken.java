/*
 * TypeToken subclass carrying MolyoResult of User, so Gson parses the profile reply with its full
 * generic type.
 */
package com.dalreno.molyo.fragment;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.User;

class TabMyUserTypeToken extends TypeToken<MolyoResult<User>> {
    final TabMyUserResponseHandler handler;

    TabMyUserTypeToken(TabMyUserResponseHandler handler) {
        this.handler = handler;
    }
}
