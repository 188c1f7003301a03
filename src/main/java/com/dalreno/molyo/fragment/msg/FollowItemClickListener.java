/*
 * Handles a tap on a follow-or-praise notice. It marks the notice read and redraws the list. It
 * then opens the other user's profile for an attention event or the experience detail for a praise
 * event.
 */
package com.dalreno.molyo.fragment.msg;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;

class FollowItemClickListener implements AdapterView.OnItemClickListener {

    final MsgFollowAndPraiseFragment fragment;

    FollowItemClickListener(MsgFollowAndPraiseFragment msgFollowAndPraiseFragment) {
        fragment = msgFollowAndPraiseFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MsgFollowAndPraiseFragment.NoticeAdapter.NoticeViewHolder holder
                = (MsgFollowAndPraiseFragment.NoticeAdapter.NoticeViewHolder) view.getTag();
        holder.notice.isRead = true;
        fragment.adapter.notifyDataSetChanged();
        // Event types other than these two are only marked read.
        switch (holder.notice.eventType) {
            case attention:
                AppHelper.startOtherUserActivity(fragment.getAppContext(), holder.notice.objId);
                break;
            case praise:
                AppHelper.startExperienceDetailById(fragment.getAppContext(), holder.notice.businessId);
                break;
        }
    }
}
