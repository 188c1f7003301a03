/*
 * Gson type capture for MolyoResult<RenewAccessTokenResult>, used by RenewTokenCallback to parse
 * its reply; the parent is only stored.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.UserLoggedIn;

class RenewTokenTypeToken extends TypeToken<MolyoResult<UserLoggedIn.RenewAccessTokenResult>> {
    final RenewTokenCallback parent;
    RenewTokenTypeToken(RenewTokenCallback parent) {
        this.parent = parent;
    }
}
