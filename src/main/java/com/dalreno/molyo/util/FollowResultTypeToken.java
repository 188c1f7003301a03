/*
 * Gives Gson the generic type MolyoResult of BooleanResponse and holds the FollowUserCallback that
 * built it.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.MolyoResult;

class FollowResultTypeToken extends TypeToken<MolyoResult<BooleanResponse>> {
    final FollowUserCallback owner;

    FollowResultTypeToken(FollowUserCallback owner) {
        super();
        this.owner = owner;
    }
}
