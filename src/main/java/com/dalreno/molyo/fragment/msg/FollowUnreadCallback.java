/*
 * Callback for the unread-count request made by the follow-and-praise fragment. Both of its hooks
 * have empty bodies.
 */
package com.dalreno.molyo.fragment.msg;

import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.util.AppHelper;

class FollowUnreadCallback implements AppHelper.Callback<PushMessage.MsgUnreadCount> {

    final MsgFollowAndPraiseFragment fragment;

    FollowUnreadCallback(MsgFollowAndPraiseFragment followAndPraiseFragment) {
        fragment = followAndPraiseFragment;
    }

    @Override
    public void onSuccess(PushMessage.MsgUnreadCount msgUnreadCount) {

    }

    @Override
    public void onFinish() {

    }
}
