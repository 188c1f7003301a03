/*
 * Gson type token for MolyoResult<PagedResult<Experience.ExperienceComment>>, used by
 * CommentPageLoader.parseResponse; getType reads the type from the generic superclass.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;

class CommentPageTypeToken extends TypeToken<MolyoResult<PagedResult<Experience.ExperienceComment>>> {

    final CommentPageLoader handler;

    CommentPageTypeToken(CommentPageLoader handler) {
        this.handler = handler;
    }
}
