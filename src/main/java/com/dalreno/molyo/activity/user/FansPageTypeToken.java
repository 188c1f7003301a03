/*
 * Gives Gson the full generic type MolyoResult of PagedResult of FansUser and keeps the
 * FansListLoader that created it.
 */
package com.dalreno.molyo.activity.user;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.User;

class FansPageTypeToken extends TypeToken<MolyoResult<PagedResult<User.FansUser>>> {
    final FansListLoader owner;

    FansPageTypeToken(FansListLoader owner) {
        super();
        this.owner = owner;
    }
}
