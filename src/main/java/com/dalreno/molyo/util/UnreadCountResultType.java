/*
 * Type token for MolyoResult<PushMessage.MsgUnreadCount>, so gson fills body with the
 * responseCount and noticeCount that the handler sums.
 */
package com.dalreno.molyo.util;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PushMessage;

class UnreadCountResultType extends TypeToken<MolyoResult<PushMessage.MsgUnreadCount>> {
    final UnreadCountResponseHandler handler;
    UnreadCountResultType(UnreadCountResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
