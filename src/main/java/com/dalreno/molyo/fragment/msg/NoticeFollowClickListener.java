/*
 * Opens another user's page when a notice view is clicked, using the notice object's id and the
 * context of the fragment reached through the holder's adapter.
 */
package com.dalreno.molyo.fragment.msg;

import android.view.View;

import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.util.AppHelper;

class NoticeFollowClickListener implements View.OnClickListener {
        final MsgFollowAndPraiseFragment.NoticeAdapter.PraiseViewHolder holder;

        NoticeFollowClickListener(MsgFollowAndPraiseFragment.NoticeAdapter.PraiseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold the MsgNotice, or the cast fails.
            PushMessage.MsgNotice item = (PushMessage.MsgNotice) v.getTag();
            AppHelper.startOtherUserActivity(holder.adapter.fragment.getAppContext(), item.objId);
        }
    }
