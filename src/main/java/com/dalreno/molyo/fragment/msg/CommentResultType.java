/*
 * Captures the type MolyoResult<PagedResult<PushMessage.MsgComment>> by subclassing TypeToken so
 * Gson can decode one comment page.
 */
package com.dalreno.molyo.fragment.msg;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.PushMessage;

class CommentResultType extends TypeToken<MolyoResult<PagedResult<PushMessage.MsgComment>>> {

    final CommentPager owner;

    CommentResultType(CommentPager commentPager) {
        owner = commentPager;
    }


}
