/*
 * Opens the profile of a comment's author. The clicked view's tag must be the comment row's
 * ExperienceCommentViewHolder, and its item's userId is passed to startOtherUserActivity.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.ExperienceCommentListAdapter;

class JoinerClickListener implements View.OnClickListener {

    final ActiveDetailActivity activity;

    JoinerClickListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExperienceCommentListAdapter.ExperienceCommentViewHolder holder = (ExperienceCommentListAdapter.ExperienceCommentViewHolder) v.getTag();
        //跳转到用户信息
        AppHelper.startOtherUserActivity(activity.getContext(), holder.item.userId);
    }
}
