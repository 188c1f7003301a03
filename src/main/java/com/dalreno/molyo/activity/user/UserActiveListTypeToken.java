/*
 * Keeps the full generic type MolyoResult<PagedResult<Active.JoinedActive>> at runtime so Gson can
 * parse each page of a user's actives.
 */
package com.dalreno.molyo.activity.user;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;

class UserActiveListTypeToken extends TypeToken<MolyoResult<PagedResult<Active.JoinedActive>>> {
    final UserActiveListLoader handler;

    UserActiveListTypeToken(UserActiveListLoader handler) {
        this.handler = handler;
    }
}
