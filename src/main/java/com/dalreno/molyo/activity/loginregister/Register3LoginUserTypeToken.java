/*
 * Captures MolyoResult parameterised with UserLoggedIn.LoginUser as a reflective Type. Decoding
 * therefore keeps the generic payload type instead of a raw result.
 */
package com.dalreno.molyo.activity.loginregister;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.UserLoggedIn;

class Register3LoginUserTypeToken extends TypeToken<MolyoResult<UserLoggedIn.LoginUser>> {
    final Register3ProfileActivity activity;

    Register3LoginUserTypeToken(final Register3ProfileActivity activity) {
        this.activity = activity;
    }

}
