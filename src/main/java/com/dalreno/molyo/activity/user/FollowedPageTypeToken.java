/*
 * Gives Gson the full generic type MolyoResult of PagedResult of FollowedUser and keeps the
 * FollowingListLoader that created it.
 */
package com.dalreno.molyo.activity.user;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.User;

class FollowedPageTypeToken extends TypeToken<MolyoResult<PagedResult<User.FollowedUser>>> {
    final FollowingListLoader owner;

    FollowedPageTypeToken(FollowingListLoader owner) {
        super();
        this.owner = owner;
    }
}
