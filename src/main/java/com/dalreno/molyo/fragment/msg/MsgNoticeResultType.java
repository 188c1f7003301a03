/*
 * Subclasses Gson's TypeToken so the full generic type MolyoResult of PagedResult of MsgNotice is
 * kept for deserialising notice pages.
 */
package com.dalreno.molyo.fragment.msg;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.PushMessage;

class MsgNoticeResultType extends
        TypeToken<MolyoResult<PagedResult<PushMessage.MsgNotice>>> {
    final MsgNoticeLoader owner;

    MsgNoticeResultType(MsgNoticeLoader owner) {
        this.owner = owner;
    }
}
