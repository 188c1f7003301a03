/*
 * Captures MolyoResult<PagedResult<ExperienceComment>> as a Gson type so ExperienceCommentPager
 * can parse a comment page; the pager reference is only stored.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;

class CommentListTypeToken extends TypeToken<MolyoResult<PagedResult<Experience.ExperienceComment>>> {
    final ExperienceCommentPager pager;
    CommentListTypeToken(ExperienceCommentPager pager) {
        this.pager = pager;
    }
}
