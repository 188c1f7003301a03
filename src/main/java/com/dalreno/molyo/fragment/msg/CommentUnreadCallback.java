/*
 * Callback passed to AppHelper.fetchUnreadCount each time MsgCommentFragment loads a page. Both of
 * its hooks have empty bodies.
 */
package com.dalreno.molyo.fragment.msg;

import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.util.AppHelper;

class CommentUnreadCallback implements AppHelper.Callback<PushMessage.MsgUnreadCount> {

    final MsgCommentFragment fragment;

    CommentUnreadCallback(MsgCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PushMessage.MsgUnreadCount msgUnreadCount) {

    }

    @Override
    public void onFinish() {

    }
}
